package unnamed;

/**
 * Stand-in for the phone's premium-SMS billing: no message is sent and
 * every purchase answers unpaid. Only a test may set paid.
 */
public class SmsSender
{
    static boolean paid;

    static boolean sendSms(String number, String text, String code)
    {
        return paid;
    }
}
