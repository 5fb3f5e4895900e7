/*
 * Runs the dump statement against a small repository text written to a temporary file. Most tests
 * go through dump, which loads a fresh SystemEnvironment for each statement, and through created,
 * which cuts the result down to its create lines. In the expected texts, objects are ordered by
 * kind, then by path. One test instead runs Server as a child JVM and checks its stdout, its exit
 * code and the file it writes.
 */
package de.torlavan.scheduler.server.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DumpCommandTest
{
    /**
     * Rows are id | kind | path | references | definition. References are space-separated ids, and
     * paths nest by dots, so A.B.C lies under A.B, which lies under A. Row 7 names 5, which is P,
     * and 99, which no row defines.
     */
    private static final String REPOSITORY = "# id | kind | path | references | definition\n"
            + "1 | folder | A | |\n"
            + "2 | folder | A.B | |\n"
            + "3 | folder | A.B.C | |\n"
            + "4 | environment | E | |\n"
            + "5 | exit state profile | P | | states = (S final)\n"
            + "6 | job definition | A.B.J | 4 | run program = 'j.sh'\n"
            + "\n"
            + "7 | job definition | A.K | 5 99 |\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * compatLevel is static and so shared across tests; without this reset, the value 1 set by
     * testCompatLevel1 would make later tests refuse map, cleanup and deploy.
     */
    @After
    public void resetCompatLevel()
    {
        SystemEnvironment.compatLevel = 2;
    }

    private String write(String text) throws IOException
    {
        File f = tmp.newFile();
        Files.writeString(f.toPath(), text);
        return f.getPath();
    }

    /** Runs one statement on REPOSITORY as Server does; gives its TEXT or "ERROR: message". */
    private String dump(String statement) throws Exception
    {
        SystemEnvironment env = new SystemEnvironment(write(REPOSITORY));
        Node node = (Node) Parser.parse(statement).get(0);
        // Checker errors return before go runs, and both stages use the same ERROR prefix, so
        // assertions need not know which stage failed.
        String msg = node.syntaxCheck();
        if (msg != null)
        {
            return "ERROR: " + msg;
        }
        try
        {
            node.go(env);
        }
        catch (SDMSException e)
        {
            return "ERROR: " + e.getMessage();
        }
        return (String) node.result.container.values.get(0);
    }

    /** The objects the statement dumps, one "create kind path" a line, in output order. */
    private String created(String statement) throws Exception
    {
        // Example: the line "create job definition A.B.J with run program = 'j.sh';" becomes
        // "create job definition A.B.J", and comment and blank lines vanish. A last line with no
        // trailing newline is not removed.
        return dump(statement).replaceAll("(?m)^(?!create ).*\n", "").replaceAll(" with .*|;", "");
    }

    @Test
    public void testServerDumpsToFileAndReportsErrors() throws Exception
    {
        File out = new File(tmp.getRoot(), "out.dump");
        // The child uses this JVM's java binary and class path, and its stderr is discarded, so
        // only stdout is compared.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "de.torlavan.scheduler.server.Server", write(REPOSITORY))
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The first statement writes its dump to the file; the second names a folder that does not
        // exist.
        server.getOutputStream().write(("dump folder A.B with expand = (folder (content), job definition (references)),"
                + " multicommand, header = '-- h' to '" + out + "';\ndump folder A.NOPE;").getBytes());
        server.getOutputStream().close();
        // Stdout is read to its end before waitFor. It holds only the error line, so the dump
        // written to the file prints nothing there.
        assertEquals("ERROR: folder A.NOPE not found\n", new String(server.getInputStream().readAllBytes()));
        assertEquals(1, server.waitFor());
        // From A.B, folder content reaches A.B.C and A.B.J, and job definition references follow
        // A.B.J's id 4 to E; folder A lies above the start, so it is absent. Blocks 1 to 4 hold
        // these objects and block 5 closes the multicommand.
        assertEquals("-- h\n\nbegin multicommand\n\n/* 1 */\ncreate environment E;\n\n/* 2 */\ncreate folder A.B;\n\n"
                + "/* 3 */\ncreate folder A.B.C;\n\n/* 4 */\ncreate job definition A.B.J with run program = 'j.sh';\n\n"
                + "/* 5 */\nend multicommand /* rollback */;\n\n", Files.readString(out.toPath()));
    }

    @Test
    public void testExpandRules() throws Exception
    {
        // No references rule is given, so E, P and A.K's dangling 99 are never visited and no
        // error arises.
        assertEquals("create folder A\ncreate folder A.B\ncreate folder A.B.C\ncreate job definition A.B.J\n"
                + "create job definition A.K\n", created("dump folder A with expand = (folder (content))"));
        assertEquals("create environment E\ncreate job definition A.B.J\n",
                created("dump job definition A.B.J with expand = (job definition (references))"));
        String reached = "create environment E\ncreate folder A.B\ncreate folder A.B.C\ncreate job definition A.B.J\n";
        // A.B.C and A.B.J are reached under alias x, so the item for job definition x follows
        // A.B.J's reference to E.
        assertEquals(reached, created("dump folder A.B with expand = (folder (content as x), job definition x (references))"));
        assertEquals(reached, created("dump folder A.B with expand = (folder (content as x), job definition * (references))"));
        assertEquals(reached, created("dump folder A.B with expand = (all (content, references))"));
        assertEquals(reached, created("dump folder A.B with expand = ((folder, job definition) (content, references))"));
        // an item without alias does not apply to objects reached under one
        assertEquals("create folder A.B\ncreate folder A.B.C\ncreate job definition A.B.J\n",
                created("dump folder A.B with expand = (folder (content as x), job definition (references))"));
        assertEquals("ERROR: Syntax Error in expand rules", dump("dump folder A with expand = (folder (contents))"));
        // x is used as a selector, but no item assigns it with "as x".
        assertEquals("ERROR: Alias x is never assigned", dump("dump folder A with expand = (folder x (content))"));
    }

    @Test
    public void testMissingReference() throws Exception
    {
        String statement = "dump job definition A.K with expand = (job definition (references))";
        // Row 7's id 99 matches no row, so the whole statement fails.
        assertEquals("ERROR: Object 99 referenced by job definition A.K not found", dump(statement));
        // With ignore, the dangling id is skipped while id 5 still brings in P.
        assertEquals("create exit state profile P\ncreate job definition A.K\n", created(statement + ", ignore"));
    }

    @Test
    public void testMapWithCleanupForce() throws Exception
    {
        // The map rewrites the A.B prefix of the dumped paths, so A.B.C becomes X.Y.C. The cleanup
        // block is numbered 4 after three objects, names the mapped folder, keeps the mapped names
        // and ends with force.
        assertEquals("/* 1 */\ncreate folder X.Y;\n\n/* 2 */\ncreate folder X.Y.C;\n\n"
                + "/* 3 */\ncreate job definition X.Y.J with run program = 'j.sh';\n\n"
                + "/* 4 */\n\ncleanup folder X.Y\nwith keep = (\n\tfolder X.Y,\n\tfolder X.Y.C,\n\tjob definition X.Y.J\n),\n\tforce;\n\n",
                dump("dump folder A.B with expand = (folder (content)), map = (folder A.B = X.Y), cleanup force"));
        // no dump list, or a folder url with no name: no folder is named after cleanup
        assertEquals("/* 1 */\ncreate folder A;\n\n/* 2 */\ncreate folder A.B;\n\n/* 3 */\ncreate folder A.B.C;\n\n"
                + "/* 4 */\n\ncleanup \nwith keep = (\n\tfolder A,\n\tfolder A.B,\n\tfolder A.B.C\n);\n\n",
                dump("dump folder with cleanup"));
        // The repository has seven rows, so seven create blocks come first and cleanup is block 8.
        assertEquals(true, dump("dump with cleanup").endsWith("/* 8 */\n\ncleanup \nwith keep = (\n\tenvironment E,\n"
                + "\texit state profile P,\n\tfolder A,\n\tfolder A.B,\n\tfolder A.B.C,\n\tjob definition A.B.J,\n"
                + "\tjob definition A.K\n);\n\n"));
    }

    @Test
    public void testDeployMode() throws Exception
    {
        // Deploy mode turns create into create or alter.
        assertEquals("/* 1 */\ncreate or alter folder A.B;\n\n", dump("dump folder A.B with mode = deploy"));
        // Language 1 keeps plain create even in deploy mode.
        assertEquals("/* 1 */\ncreate folder A.B;\n\n", dump("dump folder A.B with mode = deploy, language = 1"));
    }

    @Test
    public void testCompatLevel1() throws Exception
    {
        SystemEnvironment.compatLevel = 1;
        String refused = "ERROR: Feature EXTENDED_DUMP_COMMAND not available at compatibility level 1";
        assertEquals(refused, dump("dump folder A.B with map = (folder A.B = X)"));
        assertEquals(refused, dump("dump folder A.B with cleanup"));
        assertEquals(refused, dump("dump folder A.B with mode = deploy"));
        // Language 2 is refused with its own message rather than the feature message.
        assertEquals("ERROR: Language level 2 not supported", dump("dump folder A.B with language = 2"));
        assertEquals("/* 1 */\ncreate folder A.B;\n\n", dump("dump folder A.B"));
    }

    @Test
    public void testBadInput() throws Exception
    {
        try
        {
            // The message quotes the raw line together with its 1-based number, here 2, when the
            // kind is unknown.
            new SystemEnvironment(write("1 | folder | A | |\n2 | no such kind | B | |\n"));
            fail();
        }
        catch (SDMSException e)
        {
            assertEquals("Bad repository line 2: 2 | no such kind | B | |", e.getMessage());
        }
        try
        {
            new SystemEnvironment(write("x | folder | A | |\n"));
            fail();
        }
        catch (SDMSException e)
        {
            assertEquals("Bad repository line 1: x | folder | A | |", e.getMessage());
        }
        try
        {
            // Without parentheses, the expand value fails inside Parser.parse itself, before any
            // syntaxCheck runs.
            Parser.parse("dump folder A with expand = folder");
            fail();
        }
        catch (SDMSException e)
        {
            assertEquals("Syntax error at 'folder'", e.getMessage());
        }
    }
}
