/*
 * Parses DUMP statements by recursive descent: the constructor splits the whole text into tokens,
 * and parse() calls statement() until the shared pos cursor reaches the end, collecting one
 * DumpCommand per statement. statement() reads an optional list of kinds and paths, WITH options
 * and a TO file. option() and item() build the WithHash entries, with EXPAND items in the Vector
 * form that ExpandParser reads.
 */
package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.exception.SDMSException;

import java.util.Arrays;
import java.util.Vector;

/**
 * Turns statement text into Nodes. Keywords are case-insensitive, names are kept as written and
 * strings stand in single quotes (a string token keeps its opening quote).
 */
public class Parser
{
    /**
     * Name and punctuation tokens are kept as written, and string tokens keep only their opening
     * quote; pos is the read position shared by every helper below.
     */
    private final Vector tokens = new Vector();
    private int pos = 0;

    public static Vector parse(String text) throws SDMSException
    {
        Parser p = new Parser(text);
        Vector nodes = new Vector();
        // Each statement() call consumes at least DUMP or throws, so the loop always ends.
        while (p.pos < p.tokens.size())
        {
            nodes.add(p.statement());
        }
        return nodes;
    }

    private Parser(String text) throws SDMSException
    {
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            int start = i++;
            if (c == '\'')
            {
                // indexOf gives -1 without a closing quote, making i 0; a quote cannot be written
                // inside a string.
                i = text.indexOf('\'', i) + 1;
                if (i == 0)
                {
                    throw new SDMSException("Syntax error at unterminated string");
                }
                // The token drops the closing quote: 'a b' yields the token "'a b", and '' yields
                // a lone quote that string() turns into an empty string.
                tokens.add(text.substring(start, i - 1));
            }
            else if (isNameChar(c))
            {
                while (i < text.length() && isNameChar(text.charAt(i)))
                {
                    i++;
                }
                tokens.add(text.substring(start, i));
            }
            else if (",.;=()*".indexOf(c) >= 0)
            {
                tokens.add(String.valueOf(c));
            }
            else if (!Character.isWhitespace(c))
            {
                throw new SDMSException("Syntax error at '" + c + "'");
            }
        }
    }

    private static boolean isNameChar(char c)
    {
        return Character.isLetterOrDigit(c) || "_@#$".indexOf(c) >= 0;
    }

    private String peek()
    {
        // At the end peek() gives an empty string, which equals no keyword, so lookahead needs no
        // bounds check.
        return (pos < tokens.size()) ? (String) tokens.get(pos) : "";
    }

    private boolean accept(String word)
    {
        if (peek().equalsIgnoreCase(word))
        {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) throws SDMSException
    {
        if (!accept(word))
        {
            throw error();
        }
    }

    private SDMSException error()
    {
        return new SDMSException("Syntax error at " + ((pos < tokens.size()) ? "'" + peek() + "'" : "end of input"));
    }

    /** True when a name follows that is not the keyword WITH or TO. */
    private boolean nameFollows()
    {
        // WITH and TO are left out so that "DUMP WITH ..." is not read as an object list; a token
        // starting with a digit also counts as a name.
        return peek().length() > 0 && isNameChar(peek().charAt(0)) && !peek().equalsIgnoreCase("WITH")
                && !peek().equalsIgnoreCase("TO");
    }

    private String name() throws SDMSException
    {
        if (peek().length() == 0 || !isNameChar(peek().charAt(0)))
        {
            throw error();
        }
        return (String) tokens.get(pos++);
    }

    private String string() throws SDMSException
    {
        if (!peek().startsWith("'"))
        {
            throw error();
        }
        return ((String) tokens.get(pos++)).substring(1);
    }

    private String path() throws SDMSException
    {
        String path = name();
        // Dots are separate tokens, so "A . B" with spaces still reads as path A.B.
        while (accept("."))
        {
            path += "." + name();
        }
        return path;
    }

    private String alias() throws SDMSException
    {
        return accept("*") ? "*" : name();
    }

    /** The longest run of words that is a keyword of ObjectURL.KINDS. */
    private Integer kind() throws SDMSException
    {
        // Tries three words, then two, then one, so the longest keyword wins: "resource state
        // mapping" gives 12 instead of "resource" 11; case is ignored.
        for (int n = 3; n > 0; n--)
        {
            if (pos + n > tokens.size())
            {
                continue;
            }
            String words = String.join(" ", tokens.subList(pos, pos + n)).toLowerCase();
            int code = Arrays.asList(ObjectURL.KINDS).indexOf(words);
            // Greater than 0 rejects -1, the no-match result.
            if (code > 0)
            {
                pos += n;
                return Integer.valueOf(code);
            }
        }
        throw error();
    }

    private Node statement() throws SDMSException
    {
        Vector dumpList = null;
        WithHash with = new WithHash();
        String filename = null;

        expect("DUMP");
        // The object list is read only when a name follows DUMP, else dumpList stays null; a kind
        // without a path, as in "DUMP folder", leaves the path null.
        if (nameFollows())
        {
            dumpList = new Vector();
            do
            {
                Integer type = kind();
                dumpList.add(new ObjectURL(type, nameFollows() ? path() : null));
            } while (accept(","));
        }
        if (accept("WITH"))
        {
            do
            {
                option(with);
            } while (accept(","));
        }
        if (accept("TO"))
        {
            filename = string();
        }
        // The semicolon may be left out only at the end of input; a statement followed by another
        // must end with it.
        if (!accept(";") && pos < tokens.size())
        {
            throw error();
        }
        return new DumpCommand(dumpList, with, filename);
    }

    private void option(WithHash with) throws SDMSException
    {
        String option = name().toUpperCase();
        if (option.equals("CLEANUP"))
        {
            // CLEANUP stores true with FORCE and false without.
            with.put(option, Boolean.valueOf(accept("FORCE")));
            return;
        }
        if (option.equals("MULTICOMMAND") || option.equals("IGNORE"))
        {
            // MULTICOMMAND and IGNORE are bare flags stored as true.
            with.put(option, Boolean.TRUE);
            return;
        }
        expect("=");
        if (option.equals("EXPAND"))
        {
            Vector items = new Vector();
            expect("(");
            do
            {
                items.add(item());
            } while (accept(","));
            expect(")");
            with.put(option, items);
        }
        else if (option.equals("MAP"))
        {
            WithHash map = new WithHash();
            expect("(");
            do
            {
                // Each MAP entry keys the kind keyword and source path to a target path, e.g.
                // "folder A.B = X.Y" maps WithItem("folder", "A.B") to "X.Y"; a repeated source
                // keeps the last target.
                WithItem source = new WithItem(ObjectURL.KINDS[kind().intValue()], path());
                expect("=");
                map.put(source, path());
            } while (accept(","));
            expect(")");
            with.put(option, map);
        }
        else if (option.equals("HEADER"))
        {
            with.put(option, string());
        }
        else if (option.equals("LANGUAGE"))
        {
            with.put(option, name());
        }
        else if (option.equals("MODE") && (peek().equalsIgnoreCase("DEPLOY") || peek().equalsIgnoreCase("COMPLETE")))
        {
            with.put(option, name().toUpperCase());
        }
        else
        {
            throw error();
        }
    }

    /** item := kinds [alias] ( rule {, rule} ), kinds := ALL | kind | ( kind {, kind} ) */
    private Vector item() throws SDMSException
    {
        Vector types = new Vector();
        Vector rules = new Vector();
        if (accept("ALL"))
        {
            // ALL is stored as type code 99.
            types.add(Integer.valueOf(99));
        }
        else if (accept("("))
        {
            do
            {
                types.add(kind());
            } while (accept(","));
            expect(")");
        }
        else
        {
            types.add(kind());
        }
        // The alias is omitted when "(" follows directly, and it may be "*".
        String alias = peek().equals("(") ? null : alias();
        expect("(");
        do
        {
            Vector rule = new Vector();
            rule.add(name());
            // Any operator name is accepted here; AS gives the rule's alias, otherwise the alias
            // is null.
            rule.add(accept("AS") ? alias() : null);
            rules.add(rule);
        } while (accept(","));
        expect(")");
        return new Vector(Arrays.asList(new Object[] { types, alias, rules }));
    }
}
