package com.dralelia.integration.services.cashchanger;

import com.dralelia.integration.services.cashchanger.events.ICGCashSessionListener;
import com.dralelia.integration.services.cashchanger.events.ICGErrorListener;
import com.dralelia.integration.services.cashchanger.events.ICGLevelWarningListener;
import com.dralelia.integration.services.cashchanger.events.ICGStatusListener;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerBusyException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerClosedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerInputParamErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerNotSupportedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerPayClearErrorException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerPayoutLimitException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerSendFailedException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerTimeoutException;
import com.dralelia.integration.services.cashchanger.exceptions.CashChangerWarningException;

public interface ICGCashChangerService
{

    /**
     * Returns the syncronization object
     * 
     * @return
     */
    public CGCashChangerServiceSynchronizationLock getSynchObj();

    /**
     * Set the port parameter.If empty, uses the last used value.
     * 
     * @param portSettings
     */
    public void setPortSettings(final String portSettings);

    /**
     * Set the init parameter.If empty, uses the last used value.
     * 
     * @param initSettings
     */
    public void setInitSettings(final String initSettings);

    /**
     * Initializes the service.
     * 
     * @throws CashChangerErrorException
     *             on error conditions
     * @throws CashChangerWarningException
     *             on warning conditions
     * @throws CashChangerInputParamErrorException
     */
    public void init() throws CashChangerErrorException,
	    CashChangerWarningException, CashChangerInputParamErrorException;

    /**
     * Initializes the service.
     * 
     * @param portSettings
     * @param initSettings
     * @throws CashChangerErrorException
     *             on error conditions
     * @throws CashChangerWarningException
     *             on warning conditions
     * @throws CashChangerInputParamErrorException
     */
    public void init(final String portSettings, final String initSettings)
	    throws CashChangerErrorException, CashChangerWarningException,
	    CashChangerInputParamErrorException;

    /**
     * Changes settings of the service to the values given. First, it simulates
     * the service. Then, it makes the changes on the service and return the
     * service to its original state.
     * 
     * @param initSettings
     * @param durationType
     * @throws CashChangerInputParamErrorException
     * @throws CashChangerErrorException
     *             on error conditions or the service is not initialized
     */
    public void changeSettings(final String initSettings, final int durationType)
	    throws CashChangerErrorException,
	    CashChangerInputParamErrorException;

    /**
     * Exits from service.
     * 
     * @throws CashChangerErrorException
     */
    public void exit() throws CashChangerErrorException;

    /**
     * Adds a new device status listener
     * 
     * @param listener
     */
    public void addStatusListener(final ICGStatusListener listener);

    /**
     * Removes a device status listener
     * 
     * @param listener
     */
    public void removeStatusListener(final ICGStatusListener listener);

    /**
     * Removes all status listeners
     * 
     */
    public void removeAllStatusListeners();

    /**
     * Tells if any status listener is registered
     * 
     * @return
     */
    public boolean statusListenerExists();

    /**
     * Adds a new device error listener
     * 
     * @param listener
     */
    public void addErrorListener(final ICGErrorListener listener);

    /**
     * Removes an error listener
     * 
     * @param listener
     */
    public void removeErrorListener(final ICGErrorListener listener);

    /**
     * Removes all error listeners
     * 
     */
    public void removeAllErrorListeners();

    /**
     * Tells if any error listener is registered
     * 
     * @return
     */
    public boolean errorListenerExists();

    /**
     * Adds a new device warning listener
     * 
     * @param listener
     */
    public void addLevelWarningListener(final ICGLevelWarningListener listener);

    /**
     * Removes a device warning listener
     * 
     * @param listener
     */
    public void removeLevelWarningListener(final ICGLevelWarningListener listener);

    /**
     * Removes all warning listeners
     */
    public void removeAllLevelWarningListeners();

    /**
     * Tells if any level warning listener is registered
     * 
     * @return
     */
    public boolean levelWarningListenerExists();

    /**
     * Adds a cash session listener
     * 
     * @param listener
     */
    public void addCashSessionListener(final ICGCashSessionListener listener);

    /**
     * Removes a cash session listener
     * 
     * @param listener
     */
    public void removeCashSessionListener(final ICGCashSessionListener listener);

    /**
     * removes all cash listeners
     * 
     */
    public void removeAllCashSessionListeners();

    /**
     * Tells if any cash session listener is registered
     * 
     * @return
     */
    public boolean cashSessionListenerExists();

    /**
     * Sets up a simultaneous connection to CGCashChanger
     * 
     * @param cashRegId
     * @param cashierId
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerInputParamErrorException
     */
    public void login(final String cashRegId, final String cashierId)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerClosedException, CashChangerTimeoutException,
	    CashChangerSendFailedException,
	    CashChangerInputParamErrorException;

    /**
     * Closes a simultaneous connection to CGCashChanger
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     */
    public void logout() throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException;

    /**
     * Ask the status of the cash changer.
     * 
     * @return true if booked, else not booked
     * @throws CashChangerErrorException
     */
    public boolean isOpen() throws CashChangerErrorException;

    /**
     * Deposit the user to a cash changer
     * 
     * @param amountDispense
     * @param amountDeposit
     * @return CGCashChanger AdditionalDepositAmountValue see IAttributs for
     *         details
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerInputParamErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     * @throws CashChangerPayoutLimitException
     * @throws CashChangerPayClearErrorException
     */
    public int payout2(int amountDispense, int amountDeposit)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerInputParamErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerPayClearErrorException,
	    CashChangerPayoutLimitException,
	    CashChangerNotSupportedException;

    /**
     * Deposit the user to a cash changer, and add the operation to the log.
     * 
     * @param amountDispense
     *            to payout
     * @param amountDeposit
     *            to use
     * @param transactId
     *            to be added
     * @return According to CGCashChanger AdditionalDepositAmountValue see
     *         IAttributs for details
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerInputParamErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     */
    public int payout2(int amountDispense, int amountDeposit, String transactId)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerInputParamErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerPayClearErrorException,
	    CashChangerPayoutLimitException,
	    CashChangerNotSupportedException;

    /**
     * Deposit operation to handle payout cash
     * 
     * @param amount
     * @return
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerInputParamErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerPayClearErrorException
     * @throws CashChangerPayoutLimitException
     * @throws CashChangerNotSupportedException
     */
    public int amountDue(int amount)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerInputParamErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerPayClearErrorException,
	    CashChangerPayoutLimitException,
	    CashChangerNotSupportedException;

    /**
     * Deposit operation to handle payout cash
     * 
     * @param amount
     *            to payout
     * @param transactId
     *            to be added
     * @return
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerInputParamErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerPayClearErrorException
     * @throws CashChangerPayoutLimitException
     * @throws CashChangerNotSupportedException
     */
    public int amountDue(int amount, String transactId)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerInputParamErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerPayClearErrorException,
	    CashChangerPayoutLimitException,
	    CashChangerNotSupportedException;

    /**
     * End an amountDue session and return to normal mode. Don't forget to call
     * this method after amountDue
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public void change() throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerNotSupportedException;

    /**
     * Decrease the deposit amount
     * 
     * @param type
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerInputParamErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public void regret(int type) throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerInputParamErrorException,
	    CashChangerClosedException, CashChangerTimeoutException,
	    CashChangerSendFailedException,
	    CashChangerNotSupportedException;

    /**
     * Resets cash changer
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     */
    public void reset() throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException;

    /**
     * Ask if payout of the specified amount is possible
     * 
     * @param askAmount
     * @return
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerTimeoutException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public int askPayout2(final int askAmount) throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerNotSupportedException;

    /**
     * Get CGCashChanger specific data
     * 
     * @param infoType
     *            Type of information to get. See IGCashChangerDevice for
     *            details
     * @param infoNameData
     *            Names of data which will be set to the response
     * @param infoValueData
     *            Name of data which are available max 32 characters long
     * @param infoExtraData
     *            Values of the data
     * @throws CashChangerErrorException
     */
    public void infoCG(final int[] infoType, final String[] infoNameData,
	    final String[] infoValueData, final String[] infoExtraData)
	    throws CashChangerErrorException;

    /**
     * Activates the DepositStart event
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public void enablePayin() throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerSendFailedException, CashChangerNotSupportedException;

    /**
     * Deactivates the DepositStart event
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public void disablePayin() throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerSendFailedException, CashChangerNotSupportedException;

    /**
     * Deposit an operation
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public void deposit() throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerClosedException,
	    CashChangerSendFailedException, CashChangerNotSupportedException;

    /**
     * Deposit an operation and add extra info
     * 
     * @throws CashChangerBusyException
     * @throws CashChangerErrorException
     * @throws CashChangerClosedException
     * @throws CashChangerSendFailedException
     * @throws CashChangerNotSupportedException
     */
    public void deposit(String transactId)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerClosedException, CashChangerSendFailedException,
	    CashChangerNotSupportedException;

    /**
     * Dispense the requested amount
     * 
     * @param amountDispense
     *            to dispense
     * @return the dispense value
     */
    public int dispense(final int amountDispense) throws CashChangerBusyException,
	    CashChangerErrorException, CashChangerInputParamErrorException,
	    CashChangerClosedException, CashChangerTimeoutException,
	    CashChangerSendFailedException, CashChangerPayoutLimitException,
	    CashChangerNotSupportedException;

    /**
     * Dispense the requested amount and add the operation to the log.
     * 
     * @param amountDispense
     *            to dispense
     * @param transactId
     *            to add to the log
     * @return the dispense value
     */
    public int dispense(int amountDispense, String transactId)
	    throws CashChangerBusyException, CashChangerErrorException,
	    CashChangerInputParamErrorException, CashChangerClosedException,
	    CashChangerTimeoutException, CashChangerSendFailedException,
	    CashChangerPayoutLimitException,
	    CashChangerNotSupportedException;

    /**
     * Returns the available cash inventory.
     * 
     * @return String array of the requested inventory
     * @throws CashChangerErrorException
     */
    public String[] cashInventory() throws CashChangerErrorException;
}
