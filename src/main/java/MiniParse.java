import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class MiniParse {

	public static final int YYEOF = -1;
	

	private static final int BUFFER_SIZE = 16384;
	public static final int STRING = 1;
	public static final int YYINITIAL = 0;
	public static final int COMMENT = 2;
	private static final String CMAP_PACKED =
		"\n\000\001\002\027\000\001\006\007\000\001\004\002\000\001\003\001"+
		"\000\001\001\013\000\001\005\uFFC4\000";

	private static final char [] CHAR_MAP = unpackCMap(CMAP_PACKED);
	private static final int [] ACTION = unpackAction();

	private static final String ACTION_PACKED =
		"\003\000\001\001\001\000\001\001\001\002\001\003\001\004\001"+
		"\005\003\006\001\007\001\006";

	private static int [] unpackAction() {
		int [] result = new int[15];
		unpackAction(ACTION_PACKED, 0, result);
		return result;
		}

	private static int unpackAction(String packed, int offset, int [] result) {
		int i = 0; 
		int j = offset; 
		int l = packed.length();
		while (i < l) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do result[j++] = value; while (--count > 0);
			}
		return j;
		}

	private static final int [] ROW_MAP = unpackRowMap();

	private static final String ROW_MAP_PACKED =
		"\000\000\000\b\000\020\000\030\000 \000(\0000\0000\0008\0000"+
		"\000@\000H\000P\0000\000X";

	private static int [] unpackRowMap() {
		int [] result = new int[15];
		unpackRowMap(ROW_MAP_PACKED, 0, result);
		return result;
		}

	private static int unpackRowMap(String packed, int offset, int [] result) {
		int i = 0; 
		int j = offset; 
		int l = packed.length();
		while (i < l) {
			int high = packed.charAt(i++) << 16;
			result[j++] = high | packed.charAt(i++);
			}
		return j;
		}

	private static final int [] TRANS = unpackTrans();

	private static final String TRANS_PACKED =
		"\001\004\001\005\001\004\001\006\001\004\001\007\001\b\001\000"+
		"\006\t\001\n\001\t\004\013\001\f\003\013\001\004\001\000\003\004\004\000"+
		"\001\r\002\000\001\016\003\000\001\004\001\000\001\004\001\017\001\004"+
		"\013\000\006\t\001\000\001\t\004\013\001\000\003\013\001\000\001\n\006\000"+
		"\002\r\001\000\005\r\001\017\001\r\001\004\002\017\003\r";

	private static int [] unpackTrans() {
		int [] result = new int[96];
		unpackTrans(TRANS_PACKED, 0, result);
		return result;
		}

	private static int unpackTrans(String packed, int offset, int [] result) {
		int i = 0; 
		int j = offset; 
		int l = packed.length();
		while (i < l) {
			int count = packed.charAt(i++);
			int value = packed.charAt(i++);
			value--;
			do result[j++] = value; while (--count > 0);
			}
		return j;
		}


	private static final int UNKNOWN_ERROR = 0;
	private static final int NO_MATCH = 1;
	private static final int PUSHBACK_2BIG = 2;
	private static final String [] ERROR_MSG = {
		"Unkown internal scanner error",
		"Error: could not match input",
		"Error: pushback value was too large"
		};

	private static final int [] ATTRIBUTE = unpackAttribute();

	private static final String ATTRIBUTE_PACKED =
		"\003\000\001\001\001\000\001\001\002\t\001\001\001\t\003\001"+
		"\001\t\001\001";

	private static int [] unpackAttribute() {
		int [] result = new int[15];
		unpackAttribute(ATTRIBUTE_PACKED, 0, result);
		return result;
		}
	private static int unpackAttribute(String packed, int offset, int [] result) {
		int i = 0; 
		int j = offset; 
		int l = packed.length();
		while (i < l) {
			int count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do result[j++] = value; while (--count > 0);
			}
		return j;
		}

	private Reader reader;

	private int state;
	private int lexicalState = YYINITIAL;


	private char zzBuffer[] = new char[BUFFER_SIZE];

	private int markedPos;

	private int pushbackPos;

	private int currentPos;

	private int startRead;

	private int endRead;

	private int yyline;

	private int yychar;

	private int yycolumn;

	private boolean atBeginningOfLine = true;

	private boolean atEof;

	private static boolean debug = false;

	public static final int STATEMENT = 1 * 100_000;

	private int token;

	protected void comment(String marker) {
		if (debug) System.out.println("\tcomment: " + marker);
	}

	public int yyline() {
		return yyline+1;
	}
	
	private int pos = 0;
	private Object value = new String("");
	
	public boolean advance() throws IOException {
		token = yylex();
		return token != YYEOF;
	}

	public int token() {
		return token;
	}
	
	public Object value() {
		return value;
	}

	public void initValue() {
		this.value = new String("");
	}

	public int pos() {
		return pos;
	}

	public static void main(String[] argv) {
		try {
			MiniParse miniParse = new MiniParse(new InputStreamReader(System.in));
			while (miniParse.advance()) {
				if (miniParse.token() == STATEMENT) {
					System.err.println("\"" + miniParse.value().toString() + "\"");
					miniParse.initValue();
				}
			}
		} catch (IOException e) {
		}
	}

	public MiniParse(Reader reader) {
		this.reader = reader;
	}

	public MiniParse(InputStream instream) {
		this(new InputStreamReader(instream));
	}

	private static char[] unpackCMap(String packed) {
		char [] map = new char[0x10000];
		int i = 0; 
		int j = 0; 
		while (i < 26) {
			int  count = packed.charAt(i++);
			char value = packed.charAt(i++);
			do map[j++] = value; while (--count > 0);
		}
		return map;
	}
	private boolean zzRefill() throws IOException {
		if (startRead > 0) {
			System.arraycopy(zzBuffer, startRead,
									 zzBuffer, 0,
									 endRead-startRead);

			endRead -= startRead;
			currentPos -= startRead;
			markedPos -= startRead;
			pushbackPos -= startRead;
			startRead = 0;
		}
		if (currentPos >= zzBuffer.length) {
			char newBuffer[] = new char[currentPos*2];
			System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
			zzBuffer = newBuffer;
	   	}
		int numRead = reader.read(zzBuffer, endRead, zzBuffer.length-endRead);

		if (numRead < 0) {
			return true;
		}
		else {
			endRead+= numRead;
			return false;
		}
	}

	public final void yyclose() throws IOException {
		atEof = true;            /* indicate end of file */
		endRead = startRead;  /* invalidate buffer    */

		if (reader != null)
			reader.close();
	}


	public final void yyreset(Reader reader) {
		this.reader = reader;
		atBeginningOfLine = true;
		atEof = false;
		endRead = startRead = 0;
		currentPos = markedPos = pushbackPos = 0;
		yycolumn = yychar = yyline = 0;
		lexicalState = YYINITIAL;
	}

	public final int yystate() {
		return lexicalState;
	}

	public final void yybegin(int newState) {
		lexicalState = newState;
	}

	public final String yytext() {
		return new String( zzBuffer, startRead, markedPos-startRead );
	}

	public final char yycharat(int pos) {
		return zzBuffer[startRead+pos];
	}

	public final int yylength() {
		return markedPos-startRead;
	}

	private void zzScanError(int errorCode) {
		String message;
		try {
			message = ERROR_MSG[errorCode];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			message = ERROR_MSG[UNKNOWN_ERROR];
		}

		throw new Error(message);
	}

	/**
	 * Pushes the specified amount of characters back into the input stream.
	 *
	 * They will be read again by then next call of the scanning method
	 *
	 * @param number  the number of characters to be read again.
	 *                This number must not be greater than yylength()!
	 */
	public void yypushback(int number)  {
		if ( number > yylength() )
			zzScanError(PUSHBACK_2BIG);

		markedPos -= number;
	}


	public int yylex() throws IOException {
		int 	 zzEndReadL = endRead;
		char [] zzBufferL = zzBuffer;
		char [] zzCMapL = CHAR_MAP;

		int [] zzTransL = TRANS;
		int [] zzRowMapL = ROW_MAP;
		int [] zzAttrL = ATTRIBUTE;

		while (true) {
			int zzMarkedPosL = markedPos;

			boolean zzR = false;
			for (int zzCurrentPosL = startRead; zzCurrentPosL < zzMarkedPosL;zzCurrentPosL++) {
				switch (zzBufferL[zzCurrentPosL]){
				case '\u000B':
				case '\u000C':
				case '\u0085':
				case '\u2028':
				case '\u2029':
					yyline++;
					yycolumn = 0;
					zzR = false;
					break;
				case '\r':
					yyline++;
					yycolumn = 0;
					zzR = true;
					break;
				case '\n':
					if (zzR)
						zzR = false;
					else {
						yyline++;
						yycolumn = 0;
					}
					break;
				default:
					zzR = false;
					yycolumn++;
				}
			}

			if (zzR) {
				// peek one character ahead if it is \n (if we have counted one line too much)
				boolean zzPeek;
				if (zzMarkedPosL < zzEndReadL)
					zzPeek = zzBufferL[zzMarkedPosL] == '\n';
				else if (atEof)
					zzPeek = false;
				else {
					boolean eof = zzRefill();
					zzMarkedPosL = markedPos;
					zzBufferL = zzBuffer;
					zzEndReadL = endRead;
					if (eof)
						zzPeek = false;
					else
						zzPeek = zzBufferL[zzMarkedPosL] == '\n';
				}
				if (zzPeek) yyline--;
			}
			int zzAction = -1;

			int zzCurrentPosL = startRead = zzMarkedPosL;
			currentPos = zzMarkedPosL;
			state = lexicalState;

			int 	zzInput;
			while (true) {
				if (zzCurrentPosL < zzEndReadL) {
					zzInput = zzBufferL[zzCurrentPosL++];
				}
				else if (atEof) {
					zzInput = YYEOF;
					break;
				}
				else {
					currentPos = zzCurrentPosL;
					markedPos = zzMarkedPosL;
					boolean eof = zzRefill();
					zzCurrentPosL = currentPos;
					zzMarkedPosL = markedPos;
					zzBufferL = zzBuffer;
					zzEndReadL = endRead;
					if (eof) {
						zzInput = YYEOF;
						break;
					}
					else {
						zzInput = zzBufferL[zzCurrentPosL++];
					}
				}
				int zzNext = zzTransL[ zzRowMapL[state] + zzCMapL[zzInput] ];
				if (zzNext == -1) break;
				state = zzNext;

				int zzAttributes = zzAttrL[state];
				if ( (zzAttributes & 1) == 1 ) {
					zzAction = state;
					zzMarkedPosL = zzCurrentPosL;
					if ( (zzAttributes & 8) == 8 ) break;
				}
			}

			markedPos = zzMarkedPosL;

			switch (zzAction < 0 ? zzAction : ACTION[zzAction]) {
			case 4:
				{ value = value.toString() + '"' + yytext() + '"';
					pos += yytext().length();
				}
				continue;
			case 6:
				{ comment(yytext());
					pos += yytext().length();
				}
				continue;
			case 1:
				{ value = value.toString() + yytext();
					pos += yytext().length();
				}
				continue;
			case 5:
				{
					pos += yytext().length();
					yybegin(YYINITIAL);
				}
				continue;
			case 3:
				{
					pos += yytext().length();
					yybegin(STRING);
				}
				continue;
			case 7:
				{
					yybegin(COMMENT);
					pos += yytext().length();
				}
				continue;
			case 2:
				break;
			default:
				if (zzInput == YYEOF && startRead == currentPos) {
					atEof = true;
					return YYEOF;
				}
				else {
					zzScanError(NO_MATCH);
				}
				continue;
			}
			value = value.toString() + ';';
			pos += yytext().length();
			return STATEMENT;
		}
	}
}
