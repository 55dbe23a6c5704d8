/*
 * Gives subclasses protected log helpers that forward to a log4j Logger named after the runtime
 * subclass. Every write goes through one static lock, so log calls from any thread or instance run
 * one at a time. Each call returns quietly when no logger is set.
 */
package com.dralelia.common.log;

import org.apache.log4j.Logger;

public abstract class AbstractLogComponent
{

    private Logger _logger;

    /**
     * This zero-length array is used only as a monitor, and being static it is one lock for every
     * instance of every subclass.
     */
    private static byte[] _loggerLock = new byte[0];

    public AbstractLogComponent()
    {
	// getClass() gives the concrete subclass, so a subclass com.x.Foo logs under category
	// com.x.Foo rather than under this class.
	_logger = Logger.getLogger(getClass().getName());
    }

    protected boolean isDebug()
    {
	if (_logger == null)
	    return false;

	return _logger.isDebugEnabled();
    }

    protected void debug(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    // Only debug output is gated here, with the level check made inside the lock; error, warn
	    // and info pass straight to log4j, which filters by level itself.
	    if (isDebug())
		_logger.debug(msg);
	}
    }

    protected void debug(String msg, Throwable t)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    if (isDebug())
		_logger.debug(msg, t);
	}
    }

    protected void error(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.error(msg);
	}
    }

    protected void error(String msg, Throwable t)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.error(msg, t);
	}
    }

    protected void warn(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.warn(msg);
	}
    }

    protected void warn(String msg, Throwable t)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.warn(msg, t);
	}
    }

    protected boolean isInfo()
    {
	if (_logger == null)
	    return false;

	return _logger.isInfoEnabled();
    }

    protected void info(String msg)
    {
	if (null == _logger)
	    return;
	synchronized (_loggerLock)
	{
	    _logger.info(msg);
	}
    }

    protected void info(String msg, Throwable t)
    {
	if (null == _logger)
	    return;

	synchronized (_loggerLock)
	{
	    _logger.info(msg, t);
	}
    }
}
