package so.fingerprint;

import java.sql.Connection;

import so.util.concurrent.SOCallable;

/**
 * Вся работа по отпечаткам пальцев с базой
 */
public interface FingerprintManager
  {
  /**
   * Заносит в базу данных шаблоны переданных отпечатков
   * @param pTemplates  массив записей- шаблоны отпечатков
   * @return  Ключ добавленной записи
   */
  byte[] insert(byte[][] pTemplates) throws FingerprintException;
  /**
   * Обновляет шаблоны отпечатков в базе данных
   * @param pTemplates  Массив записей шаблонов отпечатков
   * @return  ключ обновленных шаблонов 
   */
  byte[] update(byte[][] pTemplates) throws FingerprintException;
  /**
   * Получает  запись с шаблонами отпечатков из базы данных по ключу
   * @param pKey  Ключ полученной записи по ключу
   * @return  Записи полученные из базы данных
   */
  byte[][] read(byte[] pKey) throws FingerprintException;
  /**
   * Сравнивает заданный шаблон отпечатка с шаблонами в базе данных
   * @param pRecord Шаблон сравниваемого отпечатка
   * @param pLogin Логин работника
   * @param pConnection Соединение с базой данных
   * @param pBlobFactory Преобразование байтов шаблона
   * @return Результат сравнения
   */
  int identify(FingerprintRecord pRecord, String pLogin, Connection pConnection, SOCallable<byte[], byte[]> pBlobFactory) throws FingerprintException;
  }
