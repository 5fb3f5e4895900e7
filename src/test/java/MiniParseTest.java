/*
 * Feeds four statements to MiniParse.main on stdin and checks that each one is echoed to stderr in
 * quotes.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MiniParseTest {

	@Test
	public void testStatementsAreSplit() {
		InputStream in = System.in;
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.in and System.err are shared by the whole JVM, so the finally block restores them
		// even if main throws.
		try {
			System.setIn(new ByteArrayInputStream("create folder A;\nshow \"x;y\" ;\n/* c;c */ list a;\nselect 12:30;\n".getBytes()));
			System.setErr(new PrintStream(out, true));
			MiniParse.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setErr(err);
		}
		// Each piece ends at a semicolon that lies outside double quotes and block comments. A
		// piece keeps the newline left over from the previous one and drops its comment, and the
		// final newline produces no piece.
		assertEquals("\"create folder A;\"\n\"\nshow \"x;y\" ;\"\n\"\n list a;\"\n\"\nselect 12:30;\"\n", out.toString());
	}
}
