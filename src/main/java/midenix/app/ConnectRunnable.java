/*
 * Runs the owner's server connection and turns any Exception it throws into an empty message on
 * the owner's error handler.
 */
package midenix.app;

import android.os.Message;

final class ConnectRunnable implements Runnable
{
    final Setting owner;
    
    ConnectRunnable(Setting setting)
    {
      this.owner = setting;
    }
    
    @Override
    public final void run()
    {
      try
      {
        this.owner.connectServer();
      }
      catch (Exception e)
      {
        // Handler.sendMessage queues the message for the handler's own thread, so the error is
        // reported there rather than on the thread that ran connectServer.
        this.owner.errorHandler.sendMessage(new Message());
      }
    }
}
