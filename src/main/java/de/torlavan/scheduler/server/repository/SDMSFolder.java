/*
 * Adds nothing to SDMSProxy; its constructor hands all five values straight to the parent.
 */
package de.torlavan.scheduler.server.repository;

import java.util.Vector;

public class SDMSFolder extends SDMSProxy
{
    public SDMSFolder(Long id, int type, String path, Vector references, String definition)
    {
        super(id, type, path, references, definition);
    }
}
