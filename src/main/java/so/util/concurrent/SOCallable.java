package so.util.concurrent;

/**
 * Вычисление, которое получает одно значение и возвращает результат
 */
public interface SOCallable<V, P>
  {
  V call(P pParam) throws Exception;
  }
