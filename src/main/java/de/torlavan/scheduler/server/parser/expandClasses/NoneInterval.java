/*
 * Binds NoneOperator to type code 19, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneInterval extends NoneOperator
{
    public NoneInterval()
    {
        super(19);
    }
}
