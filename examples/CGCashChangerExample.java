import com.dralelia.integration.services.cashchanger.CGCashChangerServiceFactory;
import com.dralelia.integration.services.cashchanger.ICGCashChangerService;

/**
 * What a cash-register program does with the API: listeners, init, login, a sale with change, a
 * payout, a dispense, the inventory, logout and exit. Run from the project root (README).
 */
public class CGCashChangerExample
{

    public static void main(String[] args) throws Exception
    {
	ICGCashChangerService service = CGCashChangerServiceFactory.getInstance();

	// init() refuses to run until a listener of each kind is registered
	service.addStatusListener(e -> System.out.println("status event: " + e));
	service.addErrorListener(e -> System.out.println("error event: " + e));
	service.addLevelWarningListener(e -> System.out.println("level warning event: " + e));
	service.addCashSessionListener(e -> System.out.println("cash session event: " + e));

	service.init("Type:RS232;Name:COM8", "AskPayOutAmountLimit:100000;PayOutOkCheck:0;");
	service.login("1", "2");
	System.out.println("isOpen: " + service.isOpen());

	System.out.println("amountDue(2050) inserted: " + service.amountDue(2050));
	service.change();

	System.out.println("askPayout2(2500): " + service.askPayout2(2500));
	System.out.println("payout2(2500, 0) paid: " + service.payout2(2500, 0));
	System.out.println("dispense(500): " + service.dispense(500));

	String[] inventory = service.cashInventory();
	System.out.println("cashInventory: " + inventory[0] + " at " + inventory[1]);

	service.logout();
	service.exit();
	System.out.println("done");
    }
}
