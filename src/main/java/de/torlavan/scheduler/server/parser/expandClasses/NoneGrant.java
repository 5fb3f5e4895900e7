/*
 * Binds NoneOperator to type code 27, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneGrant extends NoneOperator
{
    public NoneGrant()
    {
        super(27);
    }
}
