/*
 * Binds NoneOperator to type code 21, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneGroup extends NoneOperator
{
    public NoneGroup()
    {
        super(21);
    }
}
