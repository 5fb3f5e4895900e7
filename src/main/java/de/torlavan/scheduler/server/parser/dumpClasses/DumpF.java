package de.torlavan.scheduler.server.parser.dumpClasses;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.parser.ObjectURL;
import de.torlavan.scheduler.server.repository.SDMSProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DumpF
{
    /**
     * Gives "kind path" of the object, the path mapped by the MAP option (target -> {kind: source}):
     * the object at exactly source, or below a mapped folder, gets target in place of source.
     */
    public static String getDumpedURL(SystemEnvironment env, SDMSProxy obj, HashMap dumpMap)
    {
        String kind = ObjectURL.KINDS[obj.getType(env)];
        String path = obj.getPath(env);
        Iterator it = dumpMap.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry e = (Map.Entry) it.next();
            HashMap sources = (HashMap) e.getValue();
            String folder = (String) sources.get("folder");
            if (path.equals(sources.get(kind)))
            {
                return kind + " " + e.getKey();
            }
            if (folder != null && path.startsWith(folder + "."))
            {
                return kind + " " + e.getKey() + path.substring(folder.length());
            }
        }
        return kind + " " + path;
    }
}
