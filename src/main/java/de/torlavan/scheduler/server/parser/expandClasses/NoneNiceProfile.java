/*
 * Binds NoneOperator to type code 31, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneNiceProfile extends NoneOperator
{
    public NoneNiceProfile()
    {
        super(31);
    }
}
