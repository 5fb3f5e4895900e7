/*
 * Runs statements read from standard input against a repository file: an optional second argument
 * sets the compatibility level, then the repository named by the first argument is loaded, and all
 * input is parsed before any statement runs. Each Node is syntax-checked and then executed. Its
 * result row gives the text and an optional target file, and its feedback goes to standard error.
 * A failing statement prints an ERROR line without stopping the rest, and the exit code is 1 if
 * anything failed.
 */
package de.torlavan.scheduler.server;

import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.output.SDMSOutputContainer;
import de.torlavan.scheduler.server.parser.Node;
import de.torlavan.scheduler.server.parser.Parser;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads statements from standard input until its end and runs them one by one on the repository.
 * Usage: Server <repository file> [<compat level>]
 */
public class Server
{
    public static void main(String argv[]) throws IOException
    {
        boolean failed = false;

        try
        {
            if (argv.length > 1)
            {
                // Only one to nine digits are parsed, so parseInt cannot overflow; anything else
                // becomes 0 and fails the range check, as does "3" while the highest level is 2.
                int level = argv[1].matches("\\d{1,9}") ? Integer.parseInt(argv[1]) : 0;
                if (level < 1 || level > SystemEnvironment.getCompatLevel(true))
                {
                    throw new SDMSException("Compatibility level " + argv[1] + " not supported");
                }
                SystemEnvironment.compatLevel = level;
            }
            SystemEnvironment env = new SystemEnvironment(argv[0]);
            Vector nodes = Parser.parse(new String(System.in.readAllBytes()));
            for (int i = 0; i < nodes.size(); i++)
            {
                Node node = (Node) nodes.get(i);
                try
                {
                    String msg = node.syntaxCheck();
                    if (msg != null)
                    {
                        throw new SDMSException(msg);
                    }
                    node.go(env);
                }
                catch (SDMSException e)
                {
                    System.out.println("ERROR: " + e.getMessage());
                    failed = true;
                    continue;
                }
                SDMSOutputContainer oc = node.result.container;
                // Element 0 holds the text and element 1 the target file name, or null for
                // standard output.
                String text = (String) oc.values.get(0);
                String filename = (String) oc.values.get(1);
                if (filename == null)
                {
                    System.out.print(text);
                }
                else
                {
                    try (FileWriter out = new FileWriter(filename))
                    {
                        out.write(text);
                    }
                }
                System.err.println(node.result.feedback.text);
            }
        }
        catch (SDMSException e)
        {
            System.out.println("ERROR: " + e.getMessage());
            failed = true;
        }
        System.out.flush();
        System.exit(failed ? 1 : 0);
    }
}
