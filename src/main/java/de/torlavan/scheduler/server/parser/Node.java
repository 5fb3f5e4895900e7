package de.torlavan.scheduler.server.parser;

import de.torlavan.scheduler.server.SystemEnvironment;
import de.torlavan.scheduler.server.exception.SDMSException;
import de.torlavan.scheduler.server.output.SDMSOutput;

/**
 * A parsed statement: syntaxCheck() runs first, then go() does the work and fills result.
 */
public abstract class Node
{
    public int txMode;
    public boolean auditFlag;
    public SDMSOutput result = new SDMSOutput();

    public String syntaxCheck()
    {
        return null;
    }

    public abstract void go(SystemEnvironment env) throws SDMSException;
}
