/*
 * A statement's feedback code and text; Server prints the text to standard error after each
 * statement.
 */
package de.torlavan.scheduler.server.exception;

import de.torlavan.scheduler.server.SystemEnvironment;

public class SDMSMessage
{
    public final String code;
    public final String text;

    public SDMSMessage(SystemEnvironment env, String code, String text)
    {
        this.code = code;
        this.text = text;
    }
}
