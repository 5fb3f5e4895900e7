/*
 * Holds one repository entry in final fields that only the constructor sets. Each getter takes a
 * SystemEnvironment and returns the stored value directly. NoneOperator filters proxies by
 * getType, then wraps getId and the proxy itself into a DumpObject.
 */
package de.torlavan.scheduler.server.repository;

import de.torlavan.scheduler.server.SystemEnvironment;

import java.util.Vector;

/**
 * A repository object: its id, parser type code, path, the ids it references and its definition.
 */
public class SDMSProxy
{
    private final Long id;
    private final int type;
    private final String path;
    private final Vector references;
    private final String definition;

    public SDMSProxy(Long id, int type, String path, Vector references, String definition)
    {
        this.id = id;
        this.type = type;
        this.path = path;
        this.references = references;
        this.definition = definition;
    }

    public Long getId(SystemEnvironment env)
    {
        return id;
    }

    public int getType(SystemEnvironment env)
    {
        return type;
    }

    public String getPath(SystemEnvironment env)
    {
        return path;
    }

    /**
     * Returns the very Vector given to the constructor, so any change made through it is seen by
     * every holder of this proxy.
     */
    public Vector getReferences(SystemEnvironment env)
    {
        return references;
    }

    public String getDefinition(SystemEnvironment env)
    {
        return definition;
    }
}
