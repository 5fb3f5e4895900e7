/*
 * Binds NoneOperator to type code 8, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneUser extends NoneOperator
{
    public NoneUser()
    {
        super(8);
    }
}
