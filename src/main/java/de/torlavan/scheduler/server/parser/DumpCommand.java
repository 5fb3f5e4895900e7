/*
 * Turns scheduler repository objects into a textual command script. go first resolves the
 * requested object URLs into DumpObjects through convertUrlToDO, or takes every object when no
 * list is given. collectObjectsToDump then grows that set with the expand rules that syntaxCheck
 * prepared, and compressAndSort sorts it and drops duplicate ids. Each remaining object writes
 * DumpLines into one shared vector, and all of them share the set of dumped objects and the name
 * map built by makeMapping. Optional header, multicommand and cleanup lines are added before
 * makeOutput sorts and numbers everything, and the text is returned with the file name in a
 * two-column output container.
 */
package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.exception.SDMSMessage;
import de.torlavan.scheduler.server.output.SDMSOutputContainer;
import de.torlavan.scheduler.server.parser.dumpClasses.DumpF;
import de.torlavan.scheduler.server.parser.dumpClasses.DumpLine;
import de.torlavan.scheduler.server.parser.expandClasses.NoneComment;
import de.torlavan.scheduler.server.parser.expandClasses.NoneDistribution;
import de.torlavan.scheduler.server.parser.expandClasses.NoneEnvironment;
import de.torlavan.scheduler.server.parser.expandClasses.NoneEvent;
import de.torlavan.scheduler.server.parser.expandClasses.NoneExitStateDefinition;
import de.torlavan.scheduler.server.parser.expandClasses.NoneExitStateMapping;
import de.torlavan.scheduler.server.parser.expandClasses.NoneExitStateProfile;
import de.torlavan.scheduler.server.parser.expandClasses.NoneExitStateTranslation;
import de.torlavan.scheduler.server.parser.expandClasses.NoneFolder;
import de.torlavan.scheduler.server.parser.expandClasses.NoneFootprint;
import de.torlavan.scheduler.server.parser.expandClasses.NoneGrant;
import de.torlavan.scheduler.server.parser.expandClasses.NoneGroup;
import de.torlavan.scheduler.server.parser.expandClasses.NoneInterval;
import de.torlavan.scheduler.server.parser.expandClasses.NoneNamedResource;
import de.torlavan.scheduler.server.parser.expandClasses.NoneNiceProfile;
import de.torlavan.scheduler.server.parser.expandClasses.NoneObjectMonitor;
import de.torlavan.scheduler.server.parser.expandClasses.NonePool;
import de.torlavan.scheduler.server.parser.expandClasses.NoneResource;
import de.torlavan.scheduler.server.parser.expandClasses.NoneResourceStateDefinition;
import de.torlavan.scheduler.server.parser.expandClasses.NoneResourceStateMapping;
import de.torlavan.scheduler.server.parser.expandClasses.NoneResourceStateProfile;
import de.torlavan.scheduler.server.parser.expandClasses.NoneResourceTemplate;
import de.torlavan.scheduler.server.parser.expandClasses.NoneSchedule;
import de.torlavan.scheduler.server.parser.expandClasses.NoneScheduledEvent;
import de.torlavan.scheduler.server.parser.expandClasses.NoneSchedulingEntity;
import de.torlavan.scheduler.server.parser.expandClasses.NoneScope;
import de.torlavan.scheduler.server.parser.expandClasses.NoneTrigger;
import de.torlavan.scheduler.server.parser.expandClasses.NoneUser;
import de.torlavan.scheduler.server.parser.expandClasses.NoneWatchType;
import de.torlavan.scheduler.server.repository.SDMSFolder;
import de.torlavan.scheduler.server.repository.SDMSProxy;
import de.torlavan.scheduler.server.util.PathVector;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

public class DumpCommand extends Node
{
    public static final String __version = "@(#) $Id: DumpCommand.java,v 2.21.4.3 2013/06/18 09:49:31 builder Exp $";

    /**
     * URLs of the requested objects; null means every object of every type, see convertUrlToDO.
     */
    final Vector dumpList;
    /**
     * Options of the command; the constructor replaces a null argument with an empty WithHash, so
     * go reads it without null checks.
     */
    final WithHash with;
    /**
     * Returned unchanged as the FILENAME column; nothing in this class writes to it.
     */
    final String filename;
    /**
     * Merged expand rules, set only by syntaxCheck when an EXPAND option exists; go passes the
     * field on as it is, so while it stays null no expansion happens.
     */
    Vector expandRules;

    public DumpCommand(Vector dumpList, WithHash with, String filename)
    {
        super();
        this.dumpList = dumpList;
        this.filename = filename;
        this.with = ((with == null) ? new WithHash() : with);
        txMode = 1;
        auditFlag = false;
    }

    /**
     * Prepares expandRules from the EXPAND option by checking the rules, expanding compound rules
     * and merging the result. It returns the message from checkExpandRules, or a fixed error text
     * when compound expansion yields null, in which case expandRules stays unset. It must run
     * before go for the expand rules to take effect.
     */
    public String syntaxCheck()
    {
        Vector tmp;
        Vector dump;
        String result;

        if (with == null)
        {
            return null;
        }
        tmp = (Vector) with.get("EXPAND");
        if (tmp == null)
        {
            return null;
        }
        result = ExpandParser.checkExpandRules(tmp);
        dump = ExpandParser.expandCompoundRules(tmp);
        if (dump == null)
        {
            return ("Syntax Error in expand rules");
        }
        expandRules = ExpandParser.mergeRules(dump);
        return (result);
    }

    private final String makeOutput(Vector dumpLines)
    {
        Object dumpArr[] = dumpLines.toArray();
        StringBuffer buff = new StringBuffer();
        int itemCount = 0;

        Arrays.sort(dumpArr);
        if (with.containsKey("MULTICOMMAND"))
        {
            itemCount++;
        }
        if (with.containsKey("HEADER"))
        {
            itemCount++;
        }
        for (int i = 0; i < dumpArr.length; i++)
        {
            if (i >= itemCount)
            {
                buff.append("/* " + (i - itemCount + 1) + " */\n");
            }
            buff.append(((DumpLine) dumpArr[i]).line);
        }
        return (buff.toString());
    }

    /**
     * Builds the cleanup statement from three parts: the dumped URLs of the folders named in the
     * dump list, a keep list of every dumped object in sorted string order, and force when
     * requested. For folders A and B and kept objects y and x the text is cleanup A, B with keep =
     * (x, y), with a newline and tab after each comma.
     */
    private final String makeCleanup(SystemEnvironment env, Vector dlist, Vector keeplist,
            HashMap dumpMap, Boolean force) throws SDMSException
    {
        String keep = "\ncleanup ";
        String sep = "";
        String arr[] = new String[keeplist.size()];

        // Only folder URLs with a name from the original dump list are named as cleanup targets.
        // If there are none, or no dump list, nothing follows "cleanup ".
        for (int i = 0; dlist != null && i < dlist.size(); i++)
        {
            ObjectURL obj = (ObjectURL) dlist.get(i);
            // 6 = folder
            if (obj.objType.intValue() == 6 && obj.path != null)
            {
                SDMSFolder ref = (SDMSFolder) obj.resolve(env);
                String url = DumpF.getDumpedURL(env, ref, dumpMap);
                keep += sep + url;
                sep = ",\n\t";
            }
        }
        // Reset so the keep list starts without a leading comma.
        sep = "";
        keep += "\nwith keep = (\n\t";
        for (int i = 0; i < keeplist.size(); i++)
        {
            // The toString values are what get sorted and written, so the keep list order does not
            // depend on the HashSet iteration order.
            arr[i] = keeplist.get(i).toString();
        }
        Arrays.sort(arr);
        for (int i = 0; i < keeplist.size(); i++)
        {
            keep += sep + arr[i];
            sep = ",\n\t";
        }
        keep += "\n)";
        // force is appended only when the value of the CLEANUP option is true.
        keep += (force.booleanValue()) ? ",\n\tforce" : "";
        keep += ";\n\n";
        return (keep);
    }

    /**
     * Regroups the MAP option. Each entry maps a WithItem to a string, and the result maps that
     * string to a HashMap of the items' key and value pairs. Items sharing a string land in one
     * inner map, and an item whose key is already there overwrites the earlier value. A null
     * option leaves map unchanged.
     */
    private final void makeMapping(SystemEnvironment env, HashMap map, WithHash at) throws SDMSException
    {
        if (at == null)
        {
            return;
        }

        Iterator it = at.keySet().iterator();
        while (it.hasNext())
        {
            WithItem item = (WithItem) it.next();
            String p = (String) at.get(item);

            HashMap h = (HashMap) map.get(p);
            if (h == null)
            {
                h = new HashMap();
            }
            h.put(item.key, item.value);
            // Needed for a newly created inner map; for an existing one it stores the same object
            // again.
            map.put(p, h);
        }

    }

    @Override
    public final void go(SystemEnvironment env) throws SDMSException
    {
        SystemEnvironment.getCompatLevel(false);
        Vector resultNames, resultValues;     // final results
        Vector dumpLines;                     // lines before completion
        HashSet dumped;
        resultNames = new Vector();
        dumpLines = new Vector();
        dumped = new HashSet();
        resultNames.add("TEXT");
        resultNames.add("FILENAME");
        // The basic feature check happens before any repository object is read.
        env.checkFeatureAvailability("DUMP_COMMAND");
        resultValues = new Vector();
        HashMap dumpMap = new HashMap();
        makeMapping(env, dumpMap, (WithHash) with.get("MAP"));
        // Passed both to URL conversion and to every expansion; when the option is absent it
        // counts as FALSE.
        Boolean ignore = (Boolean) with.get("IGNORE");
        if (ignore == null)
        {
            ignore = Boolean.FALSE;
        }

        // The resulting language level goes unchanged to every DumpObject.dump call.
        int langLevel = SystemEnvironment.checkLangLevel((String) with.get("LANGUAGE"));
        String modeTmpStr = ((String) with.get("MODE"));
        // 2 = complete dump, 1 = deploy
        int mode = 2;

        if (modeTmpStr != null && modeTmpStr.equals("DEPLOY"))
        {
            mode = 1;
        }

        // MAP, CLEANUP and deploy mode also need the extended feature, on top of the basic one
        // checked above.
        if (with.containsKey("MAP") || with.containsKey("CLEANUP") || mode == 1)
        {
            env.checkFeatureAvailability("EXTENDED_DUMP_COMMAND");
        }
        
        // Collect, then sort and drop duplicate ids, then dump in that sorted order.
        HashSet collectedObjects = this.collectObjectsToDump(env, dumpList, expandRules, ignore);
        Vector<DumpObject> compressedObjects = compressAndSort(collectedObjects);
        Iterator<DumpObject> iter = compressedObjects.iterator();

        while (iter.hasNext())
        {
            DumpObject dumpObject = iter.next();
            // Every dump call appends to the same dumpLines and shares dumped and dumpMap with the
            // others; dumped later supplies the cleanup keep list.
            dumpObject.dump(env, dumpLines, dumped, dumpMap, mode, langLevel);
        }

        // These lines are added after all object lines, so their place in the output depends only
        // on how DumpLine sorts, not on the order they are added.
        if (with.containsKey("MULTICOMMAND"))
        {
            dumpLines.add(new DumpLine(1, "begin multicommand\n\n"));
            dumpLines.add(new DumpLine(99, "end multicommand /* rollback */;\n\n"));
        }
        if (with.containsKey("HEADER"))
        {
            dumpLines.add(new DumpLine(0, (String) with.get("HEADER") + "\n\n"));
        }
        if (with.containsKey("CLEANUP"))
        {
            // The keep list is copied from dumped only after every object has been written, so it
            // holds everything the dump calls recorded.
            dumpLines.add(new DumpLine(98, makeCleanup(env, dumpList, new Vector(dumped), dumpMap, (Boolean) with
                    .get("CLEANUP"))));
        }
        resultValues.add(makeOutput(dumpLines));
        resultValues.add(filename);
        SDMSOutputContainer oc = new SDMSOutputContainer(env, "Dump", resultNames, resultValues);
        result.setOutputContainer(oc);
        result.setFeedback(new SDMSMessage(env, "03704301427", "Dump completed"));
    }

    /**
     * Computes the closure of the starting objects under the expand rules, one round at a time.
     * Each round adds the pending objects to collectedObjects, skips those already present and
     * expands only the newly added ones; what they yield forms the next round. The loop ends once
     * a round yields nothing new to expand. With a null dumpExpand only the starting objects are
     * returned.
     */
    public final HashSet collectObjectsToDump(SystemEnvironment env, Vector dumpList, Vector dumpExpand,
            Boolean ignore) throws SDMSException
    {
        HashSet collectedObjects = new HashSet();
        HashSet newObjects = new HashSet();
        Vector objectsToProcess = convertUrlToDO(env, dumpList, ignore);
        DumpObject currentDumpObject;

        while (objectsToProcess.size() != 0)
        {
            for (int i = 0; i < objectsToProcess.size(); i++)
            {
                currentDumpObject = (DumpObject) objectsToProcess.get(i);
                // add returns false for an object already collected by DumpObject equality, which
                // stops cyclic expansions from repeating forever.
                if (!collectedObjects.add(currentDumpObject))
                {
                    continue;
                }
                if (dumpExpand != null)
                {
                    newObjects.addAll(expand(env, currentDumpObject, dumpExpand, collectedObjects, ignore));
                }
            }
            // A fresh set for each round, so an object found several times within one round is
            // queued once.
            objectsToProcess = new Vector();
            objectsToProcess.addAll(newObjects);
            newObjects = new HashSet();
        }
        return collectedObjects;
    }


    /**
     * Applies every rule item whose type matches the object's parser type and whose alias matches:
     * both are null, the strings are equal, or the item alias is "*". Each rule with an operator
     * adds what that operator returns for this object, given the rule's alias and the objects
     * collected so far. Rules without an operator are skipped. An item with alias "*" and the
     * object's type therefore fires for objects with any non-null alias or with none.
     */
    protected final Vector expand(SystemEnvironment env, DumpObject currentDumpObject, Vector dumpExpand, HashSet collectedObjects, boolean ignore) throws SDMSException
    {
        Vector newDumpObjects = new Vector();

        for (int i = 0; i < dumpExpand.size(); i++)
        {
            DumpExpandItem dei = (DumpExpandItem) dumpExpand.get(i);

            // type 99 matches any object type
            if ((dei.type.intValue() == currentDumpObject.parserType ||
                    dei.type.intValue() == 99) &&
                    ((dei.alias == null && currentDumpObject.alias == null) ||
                            (dei.alias != null && dei.alias.equals(currentDumpObject.alias)) ||
                            (dei.alias != null && dei.alias.equals("*"))))
            {
                for (int j = 0; j < dei.ruleList.size(); j++)
                {
                    DumpRule rule = (DumpRule) dei.ruleList.get(j);
                    if (rule.operator != null)
                    {
                        newDumpObjects.addAll(rule.operator.expand(env, currentDumpObject, collectedObjects, rule.alias, ignore));
                    }
                }
            }
        }
        return newDumpObjects;
    }
    
    /**
     * Sorts by DumpObject's natural order and keeps an object only when its id differs from the id
     * just before it. Duplicates of an id are therefore removed only when the sort puts them next
     * to each other; sorted ids 5, 5, 7 give 5, 7.
     */
    protected final Vector compressAndSort(HashSet collectedObjects)
    {
        Vector newDumpObjects = new Vector();
        long last = -1;

        Object dumpArr[] = collectedObjects.toArray();
        Arrays.sort(dumpArr);

        for (int i = 0; i < dumpArr.length; i++)
        {
            DumpObject dObject = (DumpObject) dumpArr[i];
            long id = dObject.id;
            if (id != last)
            {
                newDumpObjects.add(dObject);
            }
            last = id;
        }
        return (newDumpObjects);
    }

    /**
     * Turns the requested URLs into DumpObjects. A null list means every object of every type
     * through getAllObjects. A URL that does not resolve is replaced by all objects of its type
     * from expandAllOperator.
     */
    protected final Vector convertUrlToDO(SystemEnvironment env, Vector dumpList, boolean ignore) throws SDMSException
    {
        PathVector out = new PathVector();

        if (dumpList == null)
        {
            return getAllObjects(env, ignore);
        }
        for (int i = 0; i < dumpList.size(); i++)
        {
            ObjectURL url = (ObjectURL) dumpList.get(i);
            SDMSProxy ref = url.resolve(env);
            if (ref == null)
            {
                out.addAll(expandAllOperator(env, url, ignore));
                continue;
            }
            out.addElement(new DumpObject(ref.getId(env), null, ref, url.objType));
        }
        return out;
    }

    /**
     * Maps the numeric object type of a URL to the matching None class and returns every object
     * that class yields. Types without a case, such as 17 and 23, give null.
     */
    protected final Vector expandAllOperator(SystemEnvironment env, ObjectURL url, boolean ignore) throws SDMSException
    {
        switch (url.objType.intValue())
        {
        case 1:
            return new NoneEnvironment().expand(env, ignore);
        case 2:
            return new NoneExitStateDefinition().expand(env, ignore);
        case 3:
            return new NoneExitStateProfile().expand(env, ignore);
        case 4:
            return new NoneExitStateMapping().expand(env, ignore);
        case 5:
            return new NoneExitStateTranslation().expand(env, ignore);
        case 6:
            return new NoneFolder().expand(env, ignore);
        case 7:
            return new NoneFootprint().expand(env, ignore);
        case 8:
            return new NoneUser().expand(env, ignore);
        case 9:
            return new NoneSchedulingEntity().expand(env, ignore);
        case 10:
            return new NoneNamedResource().expand(env, ignore);
        case 11:
            return new NoneResource().expand(env, ignore);
        case 12:
            return new NoneResourceStateMapping().expand(env, ignore);
        case 13:
            return new NoneResourceStateDefinition().expand(env, ignore);
        case 14:
            return new NoneResourceStateProfile().expand(env, ignore);
        case 15:
            return new NoneScope().expand(env, ignore);
        case 16:
            return new NoneTrigger().expand(env, ignore);
        case 18:
            return new NoneEvent().expand(env, ignore);
        case 19:
            return new NoneInterval().expand(env, ignore);
        case 20:
            return new NoneSchedule().expand(env, ignore);
        case 21:
            return new NoneGroup().expand(env, ignore);
        case 22:
            return new NoneScheduledEvent().expand(env, ignore);
        case 24:
            return new NonePool().expand(env, ignore);
        case 25:
            return new NoneDistribution().expand(env, ignore);
        case 26:
            return new NoneComment().expand(env, ignore);
        case 27:
            return new NoneGrant().expand(env, ignore);
        case 28:
            return new NoneResourceTemplate().expand(env, ignore);
        case 29:
            return new NoneWatchType().expand(env, ignore);
        case 30:
            return new NoneObjectMonitor().expand(env, ignore);
        case 31:
            return new NoneNiceProfile().expand(env, ignore);
        default:
            return null;
        }
    }

    /**
     * Concatenates what each None class yields. The order here does not affect the output, because
     * collection puts the objects into a set and compressAndSort sorts them again.
     */
    protected final Vector getAllObjects(SystemEnvironment env, boolean ignore) throws SDMSException
    {
        Vector all = new Vector();

        all.addAll(new NoneDistribution().expand(env, ignore));
        all.addAll(new NoneEnvironment().expand(env, ignore));
        all.addAll(new NoneEvent().expand(env, ignore));
        all.addAll(new NoneExitStateDefinition().expand(env, ignore));
        all.addAll(new NoneExitStateProfile().expand(env, ignore));
        all.addAll(new NoneExitStateMapping().expand(env, ignore));
        all.addAll(new NoneExitStateTranslation().expand(env, ignore));
        all.addAll(new NoneFolder().expand(env, ignore));
        all.addAll(new NoneFootprint().expand(env, ignore));
        all.addAll(new NoneGroup().expand(env, ignore));
        all.addAll(new NoneInterval().expand(env, ignore));
        all.addAll(new NoneSchedulingEntity().expand(env, ignore));
        all.addAll(new NoneNamedResource().expand(env, ignore));
        all.addAll(new NoneNiceProfile().expand(env, ignore));
        all.addAll(new NoneObjectMonitor().expand(env, ignore));
        all.addAll(new NonePool().expand(env, ignore));
        all.addAll(new NoneResource().expand(env, ignore));
        all.addAll(new NoneResourceTemplate().expand(env, ignore));
        all.addAll(new NoneResourceStateDefinition().expand(env, ignore));
        all.addAll(new NoneResourceStateProfile().expand(env, ignore));
        all.addAll(new NoneResourceStateMapping().expand(env, ignore));
        all.addAll(new NoneSchedule().expand(env, ignore));
        all.addAll(new NoneScheduledEvent().expand(env, ignore));
        all.addAll(new NoneScope().expand(env, ignore));
        all.addAll(new NoneTrigger().expand(env, ignore));
        all.addAll(new NoneUser().expand(env, ignore));
        all.addAll(new NoneComment().expand(env, ignore));
        all.addAll(new NoneGrant().expand(env, ignore));
        all.addAll(new NoneWatchType().expand(env, ignore));
        return (all);
    }
}
