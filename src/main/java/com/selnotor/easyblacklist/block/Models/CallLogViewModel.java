package com.selnotor.easyblacklist.block.Models;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.selnotor.easyblacklist.block.database.CallLogDao;
import com.selnotor.easyblacklist.block.database.CallLogDatabase;
import com.selnotor.easyblacklist.block.database.CallLogEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves call log data to the UI. The constructor takes the DAO from the CallLogDatabase singleton
 * and keeps its LiveData list. Deletions run one at a time on a single-thread executor, off the
 * calling thread. The executor is shut down when the ViewModel is cleared.
 */
public final class CallLogViewModel extends AndroidViewModel {
   public final LiveData<List<CallLogEntity>> allCallLogs;
   public final CallLogDao callLogDao;
   public final ExecutorService executor;

   public CallLogViewModel(Application app) {
      super(app);
      executor = Executors.newSingleThreadExecutor();
      this.callLogDao = CallLogDatabase.getInstance(app).getCallLogDao();
      // allCallLogs is null when the DAO is null, so observers must check it first.
      allCallLogs = this.callLogDao != null ? this.callLogDao.getAll() : null;
   }

   public final void deleteCallLog(final CallLogEntity callLog) {
      Runnable task = new Runnable() {
         public final void run() {
            if (callLogDao != null) {
               callLogDao.delete(callLog);
            }
         }
      };
      executor.execute(task);
   }

   @Override
   protected void onCleared() {
      // shutdown lets queued deletes finish but rejects new tasks, so deleteCallLog must not be
      // called after onCleared.
      executor.shutdown();
   }
}
