/*
 * Converts strings to and from standard Base64 with '=' padding, using an alphabet table and a
 * reverse lookup table that the static initializer builds once. encode turns the string into bytes
 * with the platform default charset and maps each 3-byte group to 4 characters. decode reverses
 * this and builds a string with the same default charset. Null input is treated as empty.
 */
package base.runCricket;

public final class Base64Codec {
	private static char[] encodeTable;
	private static byte[] decodeTable;

	static {
		int i = 0;
		Base64Codec.encodeTable = new char[64];
		// build the alphabet: A-Z, a-z, 0-9, '+', '/'
		char ch;
		for(ch = 'A'; ch <= 'Z'; ++i, ++ch) {
			Base64Codec.encodeTable[i] = ch;
		}

		for(ch = 'a'; ch <= 'z'; ++i, ++ch) {
			Base64Codec.encodeTable[i] = ch;
		}

		for(ch = '0'; ch <= '9'; ++i, ++ch) {
			Base64Codec.encodeTable[i] = ch;
		}

		// After the three loops i is 62, so '+' and '/' fill the last two of the 64 slots.
		Base64Codec.encodeTable[i] = '+';
		Base64Codec.encodeTable[i + 1] = '/';

		// The reverse table covers ASCII only, and every code outside the alphabet stays -1 so
		// decodeChars can reject it.
		Base64Codec.decodeTable = new byte[128];
		for(i = 0; i < Base64Codec.decodeTable.length; ++i) {
			Base64Codec.decodeTable[i] = -1;
		}

		for(i = 0; i < 64; ++i) {
			Base64Codec.decodeTable[Base64Codec.encodeTable[i]] = (byte)i;
		}
	}

	private static char[] encodeBytes(byte[] bytes, int offset, int length) {
		// Number of non-padding output characters, ceil(4n/3). For the 2-byte input "Ma" it is 3,
		// while the array below rounds up to 4, so the last slot becomes '='.
		int dataLength = ((length << 2) + 2) / 3;
		char[] chars = new char[(length + 2) / 3 << 2];
		int end = length;
		int out = 0;
		int in = 0;
		while(in < end) {
			int b0 = bytes[in++] & 255;
			int b1;
			if(in < end) {
				b1 = bytes[in++] & 255;
			}
			else {
				b1 = 0;
			}
			int b2;
			if(in < end) {
				b2 = bytes[in++] & 255;
			}
			else {
				b2 = 0;
			}
			// Worked through for "Ma": b0=77, b1=97 and b2=0 give indexes 19, 22, 4 and 0. The
			// output is "TWE=", because the fourth position (out 3, not below 3) is padded.
			int o0 = b0 >>> 2;
			int o1 = (b0 & 3) << 4 | b1 >>> 4;
			int o2 = (b1 & 15) << 2 | b2 >>> 6;
			int o3 = b2 & 63;
			chars[out++] = Base64Codec.encodeTable[o0];
			chars[out++] = Base64Codec.encodeTable[o1];
			chars[out] = out < dataLength ? Base64Codec.encodeTable[o2] : '=';
			out++;
			chars[out] = out < dataLength ? Base64Codec.encodeTable[o3] : '=';
			out++;
		}

		return chars;
	}

	private static byte[] decodeChars(char[] chars, int offset, int length) {
		if(length % 4 != 0) {
			throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
		}

		// Padding is stripped before sizing so outLength counts only real bytes: "TWE=" becomes
		// length 3, and outLength is 9/4 = 2.
		while((length > 0) && (chars[length - 1] == '=')) {
			--length;
		}

		int outLength = length * 3 / 4;
		byte[] bytes = new byte[outLength];
		int end = length;
		int in = 0;
		int out = 0;
		while(in < end) {
			char c0 = chars[in++];
			char c1 = chars[in++];
			char c2;
			if(in < end) {
				c2 = chars[in++];
			}
			else {
				// Missing trailing characters are filled with 'A', which maps to 0, so they add
				// only zero bits that the outLength checks then drop.
				c2 = 'A';
			}
			char c3;
			if(in < end) {
				c3 = chars[in++];
			}
			else {
				c3 = 'A';
			}
			// Characters above 127 are rejected here because they would index past the 128-entry
			// decodeTable.
			if((c0 > 127) || (c1 > 127) || (c2 > 127) || c3 > 127) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			byte b0 = Base64Codec.decodeTable[c0];
			byte b1 = Base64Codec.decodeTable[c1];
			byte b2 = Base64Codec.decodeTable[c2];
			byte b3 = Base64Codec.decodeTable[c3];
			if(b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			int o1 = (b1 & 15) << 4 | b2 >>> 2;
			int o2 = (b2 & 3) << 6 | b3;
			bytes[out++] = ((byte)(b0 << 2 | b1 >>> 4));
			// These guards drop bytes that only padding produced. For "TWE=" the first two bytes
			// are 77 and 97, and the third is skipped.
			if(out < outLength) {
				bytes[out++] = ((byte)o1);
			}

			if(out < outLength) {
				bytes[out++] = ((byte)o2);
			}
		}

		return bytes;
	}

	public static String decode(String input) {
		char[] chars;
		if(input == null) {
			input = "";
		}

		chars = input.toCharArray();
		return new String(Base64Codec.decodeChars(chars, 0, chars.length));
	}

	public static String encode(String decoded) {
		byte[] bytes;
		if(decoded == null) {
			decoded = "";
		}

		bytes = decoded.getBytes();
		return new String(Base64Codec.encodeBytes(bytes, 0, bytes.length));
	}

}
