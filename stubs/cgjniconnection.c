/*
 * Stand-in for the maker's native library cgjniconnection and for the cash changer behind it.
 * It opens no port: the changer is simulated in memory, and the 18 native methods of
 * CGCashChangerService work on that simulation, raise the project's own CashChanger exceptions
 * and call back into Java with status, error, level warning and cash session events.
 * Built by the pom into target/libcgjniconnection.so.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FN(name) JNICALL Java_com_dralelia_integration_services_cashchanger_CGCashChangerService_##name
#define PKG "com/dralelia/integration/services/cashchanger/"

/* ICGStatus, ICGStatusType, ICGMode, ICGLevelWarningType and ICGInfoType values */
enum { CG_STATUS_OK = 0, CG_STATUS_BUSY = 1, CG_STATUS_ERROR = 2, CG_STATUS_INPUT_PARAM_ERROR = 4,
       CG_STATUS_CLOSED = 5, CG_STATUS_PAYOUT_LIMIT = 11, CG_STATUS_NOT_SUPPORTED = 12 };
enum { CG_STATUSTYPE_BUSY = 1, CG_STATUSTYPE_ERROR = 2 };
enum { CG_MODE_CLOSED = 0, CG_MODE_OPEN_FROM_CR = 1 };
enum { CG_LEVEL_EMPTY = 1, CG_LEVEL_LOW = 2 };
enum { CG_INFOTYPE_CR_WITHDRAWAL = 2, CG_INFOTYPE_CR_REFILL = 3 };

#define START_LEVEL 100000
#define LOW_LEVEL 10000
#define INVENTORY_KEY 'K'

/* the simulated changer */
static int initialized, is_open, payin;
static long limit = -1;           /* AskPayOutAmountLimit, -1 when none */
static long level;                /* cash in the changer */
static long due, inserted;        /* the running amount-due session, due > 0 while it runs */
static char port[256];

/* the callbacks, set up by n_init_callbacks */
enum { STATUS, ERROR, LEVEL, SESSION, KINDS };
static const char *EVENT_CLASS[KINDS] = { "CGStatusEvent", "CGErrorEvent", "CGLevelWarningEvent", "CGCashSessionEvent" };
static const char *CALLBACK[KINDS] = { "cgStatusEventCallback", "cgErrorEventCallback",
                                       "cgLevelWarningEventCallback", "cgCashSessionEventCallback" };
static const char *CONSTRUCTOR[KINDS] = { "(Ljava/lang/Object;JII)V", "(Ljava/lang/Object;II)V",
                                          "(Ljava/lang/Object;IJ)V", "(Ljava/lang/Object;IJ)V" };
static jclass service, event_class[KINDS];
static jmethodID callback[KINDS], constructor[KINDS];
static jobject source;

/* Makes an event of the given kind from args (the source is put first) and hands it to its callback. */
static void send(JNIEnv *env, int kind, jvalue a1, jvalue a2, jvalue a3)
{
	jvalue args[4] = { { .l = source }, a1, a2, a3 };
	jobject event;

	if (source == NULL || (*env)->ExceptionCheck(env))
		return;
	event = (*env)->NewObjectA(env, event_class[kind], constructor[kind], args);
	if (event == NULL)
		return;
	(*env)->CallStaticVoidMethod(env, service, callback[kind], event);
	(*env)->DeleteLocalRef(env, event);
}

static jvalue ival(jint i) { jvalue v; v.i = i; return v; }
static jvalue lval(jlong j) { jvalue v; v.j = j; return v; }

static void status(JNIEnv *env, long amount)
{
	send(env, STATUS, lval(amount), ival(CG_STATUS_OK), ival(is_open ? CG_MODE_OPEN_FROM_CR : CG_MODE_CLOSED));
}

/* Sends the error event, then raises exceptions/<name> with the given code. */
static void fail(JNIEnv *env, const char *name, int code, const char *msg)
{
	char cls[160];
	jclass c;

	send(env, ERROR, ival(code), ival(code == CG_STATUS_BUSY ? CG_STATUSTYPE_BUSY : CG_STATUSTYPE_ERROR), ival(0));
	if ((*env)->ExceptionCheck(env))
		return;
	snprintf(cls, sizeof cls, PKG "exceptions/%s", name);
	c = (*env)->FindClass(env, cls);
	if (c != NULL)
		(*env)->ThrowNew(env, c, msg);
}

static int ready(JNIEnv *env)
{
	if (!initialized)
		fail(env, "CashChangerErrorException", CG_STATUS_ERROR, "cash changer not initialized");
	return initialized;
}

/* For the calls that move cash: initialized and a cashier logged in. */
static int opened(JNIEnv *env)
{
	if (!ready(env))
		return 0;
	if (!is_open)
		fail(env, "CashChangerClosedException", CG_STATUS_CLOSED, "no cashier logged in");
	return is_open;
}

static int bad_input(JNIEnv *env, int bad, const char *msg)
{
	if (bad)
		fail(env, "CashChangerInputParamErrorException", CG_STATUS_INPUT_PARAM_ERROR, msg);
	return bad;
}

static int session_running(JNIEnv *env)
{
	if (due > 0)
		fail(env, "CashChangerBusyException", CG_STATUS_BUSY, "an amount-due session is running");
	return due > 0;
}

static int warning_type(void)
{
	return level == 0 ? CG_LEVEL_EMPTY : level < LOW_LEVEL ? CG_LEVEL_LOW : 0;
}

/* The inventoryFile= value of cgjavaapi.ini in the working directory, or 0 when there is none. */
static int inventory_file(char *name, size_t size)
{
	char line[512];
	FILE *ini = fopen("cgjavaapi.ini", "r");
	int found = 0;

	if (ini == NULL)
		return 0;
	while (fgets(line, sizeof line, ini) != NULL) {
		if (strncmp(line, "inventoryFile=", 14) == 0) {
			line[strcspn(line, "\r\n")] = '\0';
			snprintf(name, size, "%s", line + 14);
			found = 1;
		}
	}
	fclose(ini);
	return found;
}

/* Rewrites the inventory file: key, yyyyMMddHHmmss, separator, level, scrambled as cashInventory() reads it. */
static void write_inventory(void)
{
	char name[512], plain[64];
	time_t now = time(NULL);
	FILE *out;
	int i, len;

	if (!inventory_file(name, sizeof name) || (out = fopen(name, "w")) == NULL)
		return;
	len = (int) strftime(plain, sizeof plain, "%Y%m%d%H%M%S", localtime(&now));
	len += snprintf(plain + len, sizeof plain - len, ";%ld", level);
	fputc(INVENTORY_KEY, out);
	for (i = 1; i <= len; i++)
		fputc((plain[i - 1] ^ (((INVENTORY_KEY ^ 0x27) + i - 1) % 64)) + 32, out);
	fputc('\n', out);
	fclose(out);
}

static void set_level(JNIEnv *env, long value)
{
	if (value == level)
		return;
	level = value;
	write_inventory();
	if (warning_type() != 0)
		send(env, LEVEL, ival(warning_type()), lval(level), ival(0));
}

/* The AskPayOutAmountLimit of Key:Value; settings, -1 when absent. */
static long read_limit(const char *ini)
{
	static const char key[] = "AskPayOutAmountLimit:";
	const char *p = ini;

	while (p != NULL && *p != '\0') {
		if (strncmp(p, key, sizeof key - 1) == 0)
			return atol(p + sizeof key - 1);
		p = strchr(p, ';');
		if (p != NULL)
			p++;
	}
	return -1;
}

static long least(long a, long b)
{
	return a < b ? a : b;
}

static int over_limit(JNIEnv *env, long amount)
{
	int over = limit >= 0 && amount > limit;

	if (over)
		fail(env, "CashChangerPayoutLimitException", CG_STATUS_PAYOUT_LIMIT, "amount over AskPayOutAmountLimit");
	return over;
}

static void set_limit(JNIEnv *env, jstring ini)
{
	const char *s = (*env)->GetStringUTFChars(env, ini, NULL);

	if (s == NULL)
		return;
	limit = read_limit(s);
	(*env)->ReleaseStringUTFChars(env, ini, s);
}

static int empty(JNIEnv *env, jstring s)
{
	return s == NULL || (*env)->GetStringLength(env, s) == 0;
}

JNIEXPORT void FN(n_1init)(JNIEnv *env, jobject self, jstring portSettings, jstring ini)
{
	const char *s;

	if (bad_input(env, empty(env, portSettings), "no port settings"))
		return;
	s = (*env)->GetStringUTFChars(env, portSettings, NULL);
	if (s == NULL)
		return;
	snprintf(port, sizeof port, "%s", s);
	(*env)->ReleaseStringUTFChars(env, portSettings, s);
	limit = -1;
	if (ini != NULL)
		set_limit(env, ini);
	initialized = 1;
	is_open = payin = 0;
	due = inserted = 0;
	level = START_LEVEL;
	write_inventory();
}

JNIEXPORT void FN(n_1init_1callbacks)(JNIEnv *env, jobject self)
{
	char name[160];
	int k;

	if (!ready(env))
		return;
	if (service == NULL) {
		jclass c = (*env)->GetObjectClass(env, self);
		for (k = 0; k < KINDS; k++) {
			jclass e;
			snprintf(name, sizeof name, PKG "events/%s", EVENT_CLASS[k]);
			e = (*env)->FindClass(env, name);
			if (e == NULL)
				return;
			event_class[k] = (*env)->NewGlobalRef(env, e);
			constructor[k] = (*env)->GetMethodID(env, e, "<init>", CONSTRUCTOR[k]);
			snprintf(name, sizeof name, "(L" PKG "events/%s;)V", EVENT_CLASS[k]);
			callback[k] = (*env)->GetStaticMethodID(env, c, CALLBACK[k], name);
			if (constructor[k] == NULL || callback[k] == NULL)
				return;
		}
		service = (*env)->NewGlobalRef(env, c);
	}
	if (source != NULL)
		(*env)->DeleteGlobalRef(env, source);
	source = (*env)->NewGlobalRef(env, self);
	status(env, 0);
}

JNIEXPORT void FN(n_1change_1settings)(JNIEnv *env, jobject self, jstring ini, jint durationType)
{
	if (!ready(env) || bad_input(env, ini == NULL, "no init settings"))
		return;
	set_limit(env, ini);
	status(env, 0);
}

JNIEXPORT void FN(n_1exit)(JNIEnv *env, jobject self)
{
	if (!ready(env))
		return;
	initialized = is_open = payin = 0;
	due = inserted = 0;
	status(env, 0);
}

JNIEXPORT void FN(n_1login_1str)(JNIEnv *env, jobject self, jstring reg, jstring usr)
{
	if (!ready(env) || bad_input(env, empty(env, reg) || empty(env, usr), "no cash register or cashier id"))
		return;
	if (is_open) {
		fail(env, "CashChangerBusyException", CG_STATUS_BUSY, "a cashier is already logged in");
		return;
	}
	is_open = 1;
	status(env, 0);
}

JNIEXPORT void FN(n_1logout)(JNIEnv *env, jobject self)
{
	if (!opened(env) || session_running(env))
		return;
	is_open = 0;
	status(env, 0);
}

JNIEXPORT jint FN(n_1isopen)(JNIEnv *env, jobject self)
{
	if (!ready(env))
		return 0;
	return is_open;
}

JNIEXPORT jint FN(n_1amount_1due)(JNIEnv *env, jobject self, jint amount, jstring ref)
{
	if (!opened(env) || bad_input(env, amount <= 0, "amount due must be positive") || session_running(env))
		return 0;
	due = amount;
	/* the simulated customer pays in whole thousands */
	inserted = (amount + 999) / 1000 * 1000;
	status(env, inserted);
	return (jint) inserted;
}

JNIEXPORT void FN(n_1change)(JNIEnv *env, jobject self)
{
	long change;

	if (!opened(env))
		return;
	change = inserted > due ? inserted - due : 0;
	set_level(env, level + inserted - change);
	due = inserted = 0;
	status(env, change);
}

JNIEXPORT void FN(n_1regret)(JNIEnv *env, jobject self, jint type)
{
	long back;

	if (!opened(env) || bad_input(env, type != 0 && type != 1, "unknown regret type"))
		return;
	back = inserted;
	inserted = 0;
	if (type == 1)
		due = 0;
	status(env, back);
}

JNIEXPORT void FN(n_1reset)(JNIEnv *env, jobject self)
{
	long back;

	if (!ready(env))
		return;
	back = inserted;
	due = inserted = 0;
	payin = 0;
	status(env, back);
}

JNIEXPORT jint FN(n_1ask_1payout2)(JNIEnv *env, jobject self, jint amount)
{
	long possible;

	if (!opened(env) || bad_input(env, amount < 0, "negative amount"))
		return 0;
	possible = least(amount, level);
	if (limit >= 0)
		possible = least(possible, limit);
	return (jint) possible;
}

JNIEXPORT jint FN(n_1payout2)(JNIEnv *env, jobject self, jint amountDue, jint received, jstring ref)
{
	long paid;

	if (!opened(env) || bad_input(env, amountDue < 0 || received < 0, "negative amount") || over_limit(env, amountDue))
		return 0;
	paid = least(amountDue, level + received);
	set_level(env, level + received - paid);
	status(env, paid);
	return (jint) paid;
}

JNIEXPORT jint FN(n_1dispense)(JNIEnv *env, jobject self, jint amount, jstring ref)
{
	long paid;

	if (!opened(env) || bad_input(env, amount < 0, "negative amount") || over_limit(env, amount))
		return 0;
	paid = least(amount, level);
	set_level(env, level - paid);
	send(env, SESSION, ival(CG_INFOTYPE_CR_WITHDRAWAL), lval(paid), ival(0));
	status(env, paid);
	return (jint) paid;
}

JNIEXPORT void FN(n_1enable_1payin)(JNIEnv *env, jobject self)
{
	if (!opened(env))
		return;
	payin = 1;
	status(env, 0);
}

JNIEXPORT void FN(n_1disable_1payin)(JNIEnv *env, jobject self)
{
	if (!opened(env))
		return;
	payin = 0;
	status(env, 0);
}

JNIEXPORT void FN(n_1deposit)(JNIEnv *env, jobject self, jstring ref)
{
	long kept;

	if (!opened(env))
		return;
	if (!payin) {
		fail(env, "CashChangerNotSupportedException", CG_STATUS_NOT_SUPPORTED, "payin is disabled");
		return;
	}
	kept = inserted;
	set_level(env, level + kept);
	due = inserted = 0;
	send(env, SESSION, ival(CG_INFOTYPE_CR_REFILL), lval(kept), ival(0));
	status(env, kept);
}

static int no_slot(JNIEnv *env, jarray a)
{
	return a == NULL || (*env)->GetArrayLength(env, a) == 0;
}

static void put(JNIEnv *env, jobjectArray a, const char *text)
{
	jstring s = (*env)->NewStringUTF(env, text);

	if (s != NULL)
		(*env)->SetObjectArrayElement(env, a, 0, s);
}

JNIEXPORT void FN(n_1info_1cg)(JNIEnv *env, jobject self, jintArray levelType, jobjectArray commands,
                               jobjectArray master, jobjectArray info)
{
	jint type = warning_type();
	char text[32];

	if (!ready(env) || bad_input(env, no_slot(env, levelType) || no_slot(env, commands) || no_slot(env, master)
	                             || no_slot(env, info), "null or empty array"))
		return;
	(*env)->SetIntArrayRegion(env, levelType, 0, 1, &type);
	put(env, commands, "CashLevel");
	put(env, master, port);
	snprintf(text, sizeof text, "%ld", level);
	put(env, info, text);
}
