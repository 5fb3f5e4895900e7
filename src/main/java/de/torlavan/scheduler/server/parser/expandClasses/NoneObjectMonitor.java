/*
 * Binds NoneOperator to type code 30, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneObjectMonitor extends NoneOperator
{
    public NoneObjectMonitor()
    {
        super(30);
    }
}
