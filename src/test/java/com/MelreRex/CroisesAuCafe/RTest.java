/*
 * Checks that every int field in each nested class of R matches a line of the ID list that aapt2
 * emits when compiling and linking src/main/res.
 */
package com.MelreRex.CroisesAuCafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsPackedResource() throws Exception {
        // Running through sh lets && skip linking when compiling fails.
        Process aapt2 = new ProcessBuilder("sh", "-c", "aapt2 compile --dir src/main/res -o target/res.zip && aapt2 link"
                + " --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk"
                + " --emit-ids target/ids.txt -o target/app.ap_ target/res.zip").inheritIO().start();
        assertEquals(0, aapt2.waitFor());
        // Dots become underscores so dotted resource names match field names.
        String ids = Files.readString(Path.of("target/ids.txt")).replace('.', '_');
        for (var type : R.class.getDeclaredClasses()) {
            for (var field : type.getFields()) {
                // For example, field title in class string holding 0x7f010000 gives ":string/title
                // = 0x7f010000\n", with the colon anchoring after the package prefix.
                String line = String.format(":%s/%s = 0x%08x\n", type.getSimpleName(), field.getName(), field.getInt(null));
                assertTrue(line, ids.contains(line));
            }
        }
    }
}
