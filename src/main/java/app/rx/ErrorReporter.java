package app.rx;

public final class ErrorReporter {

   /**
    * Passes both arguments straight to PrinoVexDao.handleError.
    */
   public static final void reportError(ResultKt<?> e, Throwable t) {
      PrinoVexDao.handleError(e, t);
   }
}
