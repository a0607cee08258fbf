package so.fingerprint;

/**
 * Ошибка при работе со сканером, отпечатками или их базой
 */
public class FingerprintException extends Exception
  {
  //////////////////////////////////////////////////////////////////////////////
  public FingerprintException(String pMessage)
    {
    super(pMessage);
    }
  //////////////////////////////////////////////////////////////////////////////
  public FingerprintException(String pMessage, Throwable pCause)
    {
    super(pMessage, pCause);
    }
  }
