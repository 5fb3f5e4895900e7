package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.parser.expandClasses.ExpandContent;
import de.torlavan.scheduler.server.parser.expandClasses.ExpandOperator;
import de.torlavan.scheduler.server.parser.expandClasses.ExpandReferences;

import java.util.HashSet;
import java.util.Vector;

/**
 * Turns the raw EXPAND option into DumpExpandItems. An item of the raw option is a Vector of: a
 * Vector of Integer type codes (99 = all), an alias or null, and a Vector of rules; a rule is a
 * Vector of: operator name, alias or null.
 */
public class ExpandParser
{
    /**
     * Returns a message for an item alias (other than "*") that no rule assigns, else null.
     */
    public static String checkExpandRules(Vector items)
    {
        HashSet assigned = new HashSet();
        for (int i = 0; i < items.size(); i++)
        {
            Vector rules = (Vector) ((Vector) items.get(i)).get(2);
            for (int j = 0; j < rules.size(); j++)
            {
                assigned.add(((Vector) rules.get(j)).get(1));
            }
        }
        for (int i = 0; i < items.size(); i++)
        {
            String alias = (String) ((Vector) items.get(i)).get(1);
            if (alias != null && !alias.equals("*") && !assigned.contains(alias))
            {
                return "Alias " + alias + " is never assigned";
            }
        }
        return null;
    }

    /**
     * Gives one DumpExpandItem per type code of each item; null when an operator name is unknown.
     */
    public static Vector expandCompoundRules(Vector items)
    {
        Vector result = new Vector();
        for (int i = 0; i < items.size(); i++)
        {
            Vector item = (Vector) items.get(i);
            Vector types = (Vector) item.get(0);
            Vector rules = (Vector) item.get(2);
            for (int t = 0; t < types.size(); t++)
            {
                Vector ruleList = new Vector();
                for (int j = 0; j < rules.size(); j++)
                {
                    Vector rule = (Vector) rules.get(j);
                    String name = (String) rule.get(0);
                    ExpandOperator op = name.equalsIgnoreCase("CONTENT") ? new ExpandContent()
                            : (name.equalsIgnoreCase("REFERENCES") ? new ExpandReferences() : null);
                    if (op == null)
                    {
                        return null;
                    }
                    ruleList.add(new DumpRule(op, (String) rule.get(1)));
                }
                result.add(new DumpExpandItem((Integer) types.get(t), (String) item.get(1), ruleList));
            }
        }
        return result;
    }

    /**
     * Joins the rule lists of items with the same type and alias.
     */
    public static Vector mergeRules(Vector items)
    {
        Vector result = new Vector();
        for (int i = 0; i < items.size(); i++)
        {
            DumpExpandItem item = (DumpExpandItem) items.get(i);
            int j = 0;
            while (j < result.size())
            {
                DumpExpandItem m = (DumpExpandItem) result.get(j);
                if (m.type.equals(item.type) && (m.alias == null ? item.alias == null : m.alias.equals(item.alias)))
                {
                    m.ruleList.addAll(item.ruleList);
                    break;
                }
                j++;
            }
            if (j == result.size())
            {
                result.add(item);
            }
        }
        return result;
    }
}
