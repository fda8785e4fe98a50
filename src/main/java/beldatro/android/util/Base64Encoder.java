package beldatro.android.util;

import java.io.UnsupportedEncodingException;

/**
 * BASE64 인코딩
 *
 */
public class Base64Encoder {
	
	// 인코딩을 위한 변환 캐릭터 리스트
	private final static byte[] ALPHABET = {
		    (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E',
		    (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J',
		    (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O',
		    (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
		    (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y',
		    (byte) 'Z',
		    (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e',
		    (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j',
		    (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o',
		    (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
		    (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y',
		    (byte) 'z',
		    (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
		    (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
		    (byte) '+', (byte) '/'
	};

	/**
	 * Output length is 4 * ceil(len/3), with '=' padding; for example, len 5 gives 8 characters.
	 * An empty array gives "". A null array throws NullPointerException.
	 */
	public static String encode(byte[] data) {
		byte[] out;
		int len = data.length;
		
		// length of data to process - use integer division ( rounded down )
		int dataLen = (len/3)*3;
	
		// output length without padding
		// need output bytes for this dataset
		int outLen = (dataLen / 3) * 4;
	
		// need output bytes for padding
		int outPad = 0;
	
		if(len > dataLen) {
			// we have to add a 4 byte block for left over bytes
			outPad = 4;
		}
	
		// output buffer
		out = new byte[outLen + outPad];
	
		// the following integers contain byte data in the least significant byte 
		// these are the three bytes we are converting to base 64
		int b0, b1, b2, bl;
	
		// the following integers contain byte data in the 6 least significant bits
		// these are the four sextets we are converting to the output bytes
		int s0, s1, s2, s3;
	
		int i=0, ii=0;
		
		while(i+3 <= len) {
			// copy next three bytes into lower 24 bits of int, paying attension to sign.
			b0 = data[i++] & 0xff;
			b1 = data[i++] & 0xff;
			b2 = data[i++] & 0xff;
	
			// these 4 lines take our three bytes and split them into four sextets
			s0 = b0 >> 2;
			// Example: "Man" (77, 97, 110) splits into sextets 19, 22, 5, 46, which encode as
			// "TWFu".
			s1 = ((b0 & 0x03) << 4) | (b1 >> 4);    
			s2 = ((b1 & 0x0f) << 2) | (b2 >> 6);    
			s3 = b2 & 0x3f;
	
			// converting the bytes
			out[ii++] = ALPHABET[s0];
			out[ii++] = ALPHABET[s1];
			out[ii++] = ALPHABET[s2];
			out[ii++] = ALPHABET[s3];
		}
	
		if( len > dataLen ) {
			// we have leftover bytes
			bl = data[i++] & 0xff;
			
			s0 = bl >> 2;            //    top six bits
			s1 = (bl & 0x03) << 4;    //    remaining two bits
	
			out[ii++] = ALPHABET[s0];
	
			// One leftover byte: "M" gives "TQ==". Two leftover bytes: "Ma" gives "TWE=".
			if(len%3 == 1) {
				// two padding characters
				out[ii++] = ALPHABET[s1];
				out[ii++] = (byte)'=';
				out[ii++] = (byte)'=';
			} else { 
		        // len%3 == 2
		        // one padding character
		        s1 = s1 | ((data[i] & 0xff) >> 4);    //    top 4 bits of the second byte
		        s2 = (data[i] & 0x0f) << 2;    //    remaining 4 bits
	
		        out[ii++] = ALPHABET[s1];
		        out[ii++] = ALPHABET[s2];
		        out[ii++] = (byte)'=';
			}
		}
		
		String result = null;
		try {
			// US-ASCII is a charset every Java platform must support, so this catch does not run
			// in practice.
			result = new String(out, "US-ASCII");	
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
}
