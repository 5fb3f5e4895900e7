/*
 * Checks that Generator refuses two key strings, of 8 and 32 characters, for one license and type
 * 'P'. It also checks that getExpireDate then returns the same text as formatting Date(0L).
 */
package de.torlavan.scheduler.server.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class GeneratorTest {

	@Test
	public void testKeysThatAreNoKeysAreRefused() {
		String license = "0123456789ABCDEF";
		// getExpireDate formats in the default time zone
		String epoch = new SimpleDateFormat("yyyy-MM-dd").format(new Date(0L));
		String[] keys = { "ABCDEFGH", "ABCDEFGHIJKLMNOPABCDEFGHIJKLMNOP" };
		for (int i = 0; i < keys.length; i++) {
			assertFalse(Generator.checkLicense(keys[i], license, 'P'));
			assertEquals(epoch, Generator.getExpireDate(keys[i], license, 'P'));
		}
	}
}
