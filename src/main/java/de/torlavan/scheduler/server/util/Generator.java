package de.torlavan.scheduler.server.util;

import java.text.SimpleDateFormat;

public class Generator {
	private static String copyrightHolder = "Example Software Holdings Ltd";
	private static int ASCII_OFFSET_A = 65;
	private static int ASCII_OFFSET_ZERO = '0';
	private static int[] primes = { 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 47, 53, 59, 61 };
	private static int[] permutation1 = { 5, 9, 15, 0, 1, 13, 4, 7, 12, 8, 2, 14, 3, 11, 10, 6 };
	private static int[] permutation2 = { 12, 11, 3, 0, 9, 14, 2, 15, 7, 13, 5, 6, 1, 10, 4, 8 };
	private static int[] permutation3 = { 2, 10, 9, 13, 1, 4, 12, 11, 3, 0, 15, 5, 8, 14, 6, 7 };
	private static int[] permutation4 = { 1, 9, 8, 12, 0, 15, 3, 11, 10, 2, 13, 4, 7, 5, 6, 14 };
	private static int[] permutation5 = { 9, 0, 7, 11, 3, 12, 13, 2, 8, 15, 1, 6, 10, 4, 14, 5 };
	private static int[] permutation6 = { 14, 3, 12, 9, 1, 4, 11, 0, 7, 5, 10, 2, 6, 13, 8, 15 };
	private static int[] permutation7 = { 3, 15, 0, 2, 12, 8, 9, 1, 14, 7, 6, 10, 4, 5, 11, 13 };
	private static int[] rotations = { 1, 3, 2, 4, 6, 5, 7, 1 };

	// suppresses default constructor
	private Generator() {
	}

	/**
	 * Rotates the lower 8 bits of the supplied character by one position in a
	 * barrel shifting fashion.
	 * 
	 * @param c
	 *            character to rotate
	 * @param rot
	 *            rotation direction (positive means right, negative means
	 *            left, zero means no rotation)
	 * @return the rotated character
	 */
	private static char rot(char c, int rot) {
		if (rot > 0) {
			// rotate right
			return (char) ((c >> 1 & 0x7f) + (c << 7 & 0x80));
		} else if (rot < 0) {
			// rotate left
			return (char) ((c << 1 & 0xfe) + (c >> 7 & 0x01));
		} else {
			return c;
		}
	}

	/**
	 * De-permutes the supplied data in place.
	 * 
	 * @param data
	 *            data to be de-permuted; must have length 16
	 * @param permutation
	 *            permutation table to reverse
	 * @param copyrightHolder
	 *            first XOR mask
	 * @param license
	 *            second XOR mask
	 */
	private static void depermute(char[] data, int[] permutation, char[] copyrightHolder, char[] license) {
		if (data.length != 16)
			throw new RuntimeException();

		char[] invData = new char[data.length];
		int i;

		// invert mask
		for (i = data.length - 2; i >= 0; i--) {
			data[i] = (char) (data[i] ^ data[i + 1]);
		}

		// reverse permutation
		for (i = 0; i < data.length; i++) {
			invData[i] = data[permutation[i]];
		}

		// XOR with copyright holder and license mask and rotate
		for (i = 0; i < data.length; i++) {
			// XOR
			char c = (char) (invData[i] ^ (copyrightHolder[permutation[i]] ^ license[permutation[i]]));
			// rotate
			for (int rot = 0; rot < rotations[i / 2]; rot++) {
				c = rot(c, -1);
			}
			data[i] = c;
		}
	}

	/**
	 * Checks the supplied keyString.
	 * 
	 * @param keyString
	 *            the key string to be checked
	 * @return the expiration time in milliseconds (UNIX time) if keyString is
	 *         valid; 0L otherwise
	 */
	private static long checkKey(String keyString, char[] copyrightHolder, char[] license, char code) {
		char[] rawKey = keyString.toCharArray();
		char[] key = new char[16];

		// copy (beautified) key, skipping a single blank after each char

		int in, out;
		for (in = out = 0; in < rawKey.length; out++) {
			rawKey[out] = rawKey[in++];
			if (in < rawKey.length && rawKey[in] == ' ') {
				in++;
			}
		}

		// sanity check
		if (out != 32)
			return 0L;

		// fill with blanks at end
		for (in = out; in < rawKey.length; in++) {
			rawKey[in] = ' ';
		}

		// subtract ASCII_OFFSET_A
		for (in = 0; in < out; in++) {
			rawKey[in] = (char) (rawKey[in] - ASCII_OFFSET_A);
		}

		// merge neighbor bytes into 1 byte
		for (in = 0; in < out; in += 2) {
			key[in / 2] = (char) ((rawKey[in] << 4) + rawKey[in + 1]);
		}

		depermute(key, permutation7, copyrightHolder, license);
		depermute(key, permutation6, copyrightHolder, license);
		depermute(key, permutation5, copyrightHolder, license);
		depermute(key, permutation4, copyrightHolder, license);
		depermute(key, permutation3, copyrightHolder, license);
		depermute(key, permutation2, copyrightHolder, license);
		depermute(key, permutation1, copyrightHolder, license);

		// calculate checksum and expire
		long expire = 0L;
		int checksum = 0;
		for (int i = 0; i < key.length - 3; i++) {
			expire = 10 * expire + (key[i] - ASCII_OFFSET_ZERO);
			checksum += (key[key.length - 4 - i] - ASCII_OFFSET_ZERO) * primes[i];
			checksum %= 1000;
		}

		// xor with the license code
		key[key.length - 1] ^= code;

		int check = key[key.length - 1] - ASCII_OFFSET_ZERO;
		check += (key[key.length - 2] - ASCII_OFFSET_ZERO) * 10;
		check += (key[key.length - 3] - ASCII_OFFSET_ZERO) * 100;

		// check checksum
		if (checksum != (check)) {
			return 0L;
		}

		return expire;
	}
	
	final static SimpleDateFormat expireFormat = new SimpleDateFormat("yyyy-MM-dd");

	public static String getExpireDate(String keyString, String license, char code) {
		char[] copyrightHolderNameChars = copyrightHolder.toCharArray();
		char[] licenseChars = license.toCharArray();

		Long date = checkKey(keyString, copyrightHolderNameChars, licenseChars, code);
		if (date == 0L && code == 'P') {
			date = checkKey(keyString, copyrightHolderNameChars, licenseChars, 'E');
		}

		return expireFormat.format(date);
	}

	/**
	 * Checks if the supplied keyString is valid and not yet expired.
	 * 
	 * @param keyString
	 *            the key string to be checked
	 * @return true if keyString is valid and not expired; false otherwise
	 */
	public static boolean checkLicense(String keyString, String license, char code) {
		char[] copyrightHolderNameChars = copyrightHolder.toCharArray();
		char[] licenseChars = license.toCharArray();

		long now = System.currentTimeMillis();

		long expire = checkKey(keyString, copyrightHolderNameChars, licenseChars, code);
		if (expire == 0L) {
			// for code 'P', also accept a key made with code 'E'
			if (code == 'P') {
				expire = checkKey(keyString, copyrightHolderNameChars, licenseChars, 'E');
			}
		}

		return (expire > now);
	}
}
