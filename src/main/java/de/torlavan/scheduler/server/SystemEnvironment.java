/*
 * Holds the process-wide compatibility level and a repository loaded once from a text file, one
 * object per line, keyed by Long id. The static helpers compare requested language levels and
 * features against that level, which Server may lower before the repository is loaded.
 */
package de.torlavan.scheduler.server;

import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.parser.ObjectURL;
import de.torlavan.scheduler.server.repository.SDMSFolder;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The server's state: the compatibility level and the repository (Long id -> SDMSProxy).
 */
public class SystemEnvironment
{
    public static int compatLevel = 2;

    /**
     * A TreeMap, so every scan over values() visits objects in ascending id order.
     */
    public final TreeMap repository = new TreeMap();

    /**
     * Loads the repository file: one object a line, "id | kind | path | references | definition".
     */
    public SystemEnvironment(String repositoryFile) throws SDMSException
    {
        int lineNo = 0;
        String line;

        try (BufferedReader in = new BufferedReader(new FileReader(repositoryFile)))
        {
            while ((line = in.readLine()) != null)
            {
                lineNo++;
                // Blank and comment lines still advance lineNo, so error messages give the real
                // file line.
                if (line.trim().length() == 0 || line.trim().startsWith("#"))
                {
                    continue;
                }
                // The limit of 5 keeps any further '|' inside the definition column.
                String col[] = line.split("\\|", 5);
                // The kind must equal a keyword of ObjectURL.KINDS exactly; a line with fewer than
                // five columns gets -1, and both that and an unknown kind are reported through the
                // same exception as a bad number.
                int type = (col.length == 5) ? Arrays.asList(ObjectURL.KINDS).indexOf(col[1].trim()) : -1;
                try
                {
                    if (type <= 0)
                    {
                        throw new NumberFormatException();
                    }
                    Long id = Long.valueOf(col[0].trim());
                    Vector refs = new Vector();
                    // An empty references column splits into one empty string, which the length
                    // check skips.
                    String ids[] = col[3].trim().split("\\s+");
                    for (int i = 0; i < ids.length; i++)
                    {
                        if (ids[i].length() > 0)
                        {
                            refs.add(Long.valueOf(ids[i]));
                        }
                    }
                    String path = col[2].trim();
                    String def = col[4].trim();
                    // Kind 6 (folder) becomes an SDMSFolder; a repeated id replaces the earlier
                    // object in the map.
                    repository.put(id, (type == 6) ? new SDMSFolder(id, type, path, refs, def)
                            : new SDMSProxy(id, type, path, refs, def));
                }
                catch (NumberFormatException e)
                {
                    throw new SDMSException("Bad repository line " + lineNo + ": " + line);
                }
            }
        }
        catch (IOException e)
        {
            throw new SDMSException("Cannot read repository " + repositoryFile + ": " + e.getMessage());
        }
    }

    public static int getCompatLevel(boolean latest)
    {
        return latest ? 2 : compatLevel;
    }

    /**
     * Null means the current level; otherwise only an integer from 1 up to compatLevel passes, and
     * text that is not a number raises the same error.
     */
    public static int checkLangLevel(String lang) throws SDMSException
    {
        if (lang == null)
        {
            return compatLevel;
        }
        try
        {
            int level = Integer.parseInt(lang);
            if (level >= 1 && level <= compatLevel)
            {
                return level;
            }
        }
        catch (NumberFormatException e)
        {
        }
        throw new SDMSException("Language level " + lang + " not supported");
    }

    public void checkFeatureAvailability(String feature) throws SDMSException
    {
        // DUMP_COMMAND needs level 1 and EXTENDED_DUMP_COMMAND level 2; any other name gets
        // Integer.MAX_VALUE and is always refused. At level 1, EXTENDED_DUMP_COMMAND gives 2 > 1
        // and throws.
        int level = feature.equals("DUMP_COMMAND") ? 1 : (feature.equals("EXTENDED_DUMP_COMMAND") ? 2 : Integer.MAX_VALUE);
        if (level > compatLevel)
        {
            throw new SDMSException("Feature " + feature + " not available at compatibility level " + compatLevel);
        }
    }
}
