/*
 * Tracks composite subscription managers to help diagnose leaks. onManagerCreated records each new
 * manager together with the id of its creation call stack. A timer callback periodically runs
 * printUpdate, which scans the known managers, counts their subscriptions, totals how many are
 * disposable and how many are already disposed, and prints a report to standard output. Managers
 * are kept in weak-keyed maps so collected ones drop out, and identical call stacks share one id
 * in the callstacks list. New managers wait in pendingIds until the next update moves them into
 * managerIds.
 */
package reactive3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import timer.TimerCallback;
import timer.Timer;
import scratch.Duration;
import callstack.CallstackService;

public class SubscriptionDebugger {

   /**
    * Shared singleton. disable sets it to null, after which enable returns early and
    * onManagerCreated records nothing.
    */
   private static SubscriptionDebugger instance = new SubscriptionDebugger();
   private static Timer monitor;

   private DebuggerConfig config = new DebuggerConfig();

   /**
    * Managers created since the last update. printUpdate swaps it for a fresh map under lock, so
    * recording can continue while a report is being built.
    */
   private Map<CompositeCancellable, Integer> pendingIds = new WeakHashMap<>();
   /**
    * Every manager taken in by earlier updates, mapped to its callstack id. Weak keys let
    * collected managers disappear, and that loss is what the destroyed count measures.
    */
   private final Map<CompositeCancellable, Integer> managerIds = new WeakHashMap<>();

   /**
    * Each distinct callstack string is stored once, and its list index is its id. callstackIds
    * maps the string back to that id, and both structures are guarded by locking callstackIds.
    */
   private final List<String> callstacks = new ArrayList<>(128);
   private final Map<String, Integer> callstackIds = new HashMap<>();

   private final AtomicInteger createdCount = new AtomicInteger();
   private final Object lock = new Object();


   static SubscriptionDebugger getInstance() {
      return instance;
   }

   static void runUpdate(SubscriptionDebugger instance) {
      instance.printUpdate();
   }

   public static void disable() {
      System.out.println("SubscriptionManagerDebugger:  Disabling");
      Cancellables.cancelQuietly(monitor);
      monitor = null;
      instance = null;
   }

   /**
    * Does nothing if disable has already run. The config is installed before the callback is
    * scheduled with the configured duration in milliseconds. The callback rereads the singleton,
    * so it stops reporting once disable has nulled it.
    */
   public static void enable(Timer.TimerFactory timerFactory, final DebuggerConfig config) {
      if (instance == null) {
         return;
      }
      System.out.println("SubscriptionManagerDebugger:  Starting");
      monitor = timerFactory.create();
      instance.setConfig(config);
      TimerCallback task = new TimerCallback() {

         @Override
         public void run() {
            SubscriptionDebugger manager = SubscriptionDebugger.getInstance();
            if (manager != null) {
               SubscriptionDebugger.runUpdate(manager);
            }
         }
      };
      monitor.schedule(task, config.getDuration().getMillis());
   }

   /**
    * Returns true when each of the first four lines (or all lines, if fewer) carries the fixed
    * prefix for frames inside the library's own package. That means the stack shows no caller
    * outside the library.
    */
   private static boolean isOnlyScratchStack(String stack) {
      String[] lines = stack.split("\n");

      int numLines = Math.min(lines.length, 4);
      for (int i = 0; i < numLines; i++) {
         String line = lines[i];
         if (!line.startsWith("SubscriptionManagerDebugger: \tat com.dralanor.scratch.")) {
            return false;
         }
      }
      return true;
   }

   private void setConfig(DebuggerConfig config) {
      this.config = config;
   }

   private String getCallstack(int id) {
      synchronized (callstackIds) {
         return callstacks.get(id);
      }
   }

   /**
    * Builds the stack text from frames 3 through 18, so at most 16 lines, skipping the first three
    * frames. When no stack source is set or it returns null, a single placeholder line is used
    * instead. The text is then interned: an identical string reuses its id, otherwise it gets the
    * next list index, so the third distinct stack gets id 2.
    */
   private void recordCallstack(CompositeCancellable manager) {

      StringBuilder stringBuilder = new StringBuilder(4000);
      CallstackService.StackFrame[] frames = null;
      if (stackSource != null) {
         frames = stackSource.getStackFrames();
      }
      Integer id;
      if (frames != null) {
         int max = Math.min(frames.length, 19);
         for (int i = 3; i < max; i++) {
            CallstackService.StackFrame frame = frames[i];
            stringBuilder.append("SubscriptionManagerDebugger: ");
            stringBuilder.append("\tat ");
            stringBuilder.append(frame.getText());
            stringBuilder.append("\n");
         }
      } else {
         stringBuilder.append("SubscriptionManagerDebugger: No stack available\n");
      }
      String callstack = stringBuilder.toString();
         synchronized (callstackIds) {
            id = callstackIds.get(callstack);
            if (id == null) {
               id = callstacks.size();
               callstacks.add(callstack);
               callstackIds.put(callstack, id);
            }
         }
         // Adding to pendingIds and bumping the created count under the same lock keeps the two
         // consistent with the swap in printUpdate.
         synchronized (lock) {
            pendingIds.put(manager, id);
            createdCount.incrementAndGet();
         }
   }

   static void onManagerCreated(CompositeCancellable manager) {
      SubscriptionDebugger instance = getInstance();
      if (instance != null) {
         instance.recordCallstack(manager);
      }
   }

   private void printUpdate() {
      final Map<CompositeCancellable, Integer> processingManagerIds;
      final int numCreated;
      synchronized (lock) {
         // Swapping the map rather than clearing it lets onManagerCreated keep adding to the new
         // map while this update works on the old one.
         processingManagerIds = pendingIds;
         pendingIds = new WeakHashMap<>();
         numCreated = createdCount.getAndSet(0);
      }

      final int readyThreshold = config.getReadyThreshold();
      final int totalThreshold = config.getTotalThreshold();
      final Map<String, SubscriptionStats> classStats = new HashMap<>();
      final int numCallstacks;
      // The count is read after the swap. Every id in managerIds was added to the list earlier,
      // and the list only grows, so each id is below this count and indexes contextCounts safely.
      synchronized (callstackIds) {
         numCallstacks = callstacks.size();
      }
      final List<Integer> contextCounts = new ArrayList<>(Collections.nCopies(numCallstacks, 0));
      final boolean outputByClass = config.isOptionEnabled(DebuggerConfig.ConfigOption.OUTPUT_CANCELABLES_BY_CLASS);
      final boolean outputNonCancellableClasses = config.isOptionEnabled(DebuggerConfig.ConfigOption.OUTPUT_NOT_CLEANABLE_CLASSES);
      final List<ManagerRecord> problemManagers = new ArrayList<>();
      int managersChecked = 0;
      int totalCount = 0;
      int totalReady = 0;
      int totalCancelable = 0;
      // Only managers taken in by earlier updates are checked here. Those created since the last
      // update are merged afterwards and are first checked on the next update.
      for (Map.Entry<CompositeCancellable, Integer> managerRecord : managerIds.entrySet()) {
         CompositeCancellable manager = managerRecord.getKey();
         int id = managerRecord.getValue();
         managersChecked++;
         contextCounts.set(id, contextCounts.get(id) + 1);
         ManagerRecord newRecord = collectStats(manager, id, classStats, outputByClass, outputNonCancellableClasses);
         SubscriptionStats stats = newRecord.getStats();
         totalCount += stats.getTotal();
         totalCancelable += stats.getCancelableCount();
         totalReady += stats.getReadyCount();

         // A manager is reported in detail when its disposed subscriptions exceed the ready
         // threshold or its total exceeds the total threshold. With the defaults, that means 33
         // disposed or 129 in total.
         if (stats.getReadyCount() > readyThreshold || stats.getTotal() > totalThreshold) {
            problemManagers.add(newRecord);
         }
      }

      managerIds.putAll(processingManagerIds);

      int numRemaining = managerIds.size();
      // Managers alive last time plus those created since, minus those alive now, gives the number
      // that were garbage collected. For example, 10 previous, 5 created and 12 remaining gives 3
      // destroyed.
      int numDestroyed = previousTotal + numCreated - numRemaining;
      previousTotal = numRemaining;
      StringBuilder stringBuilder = new StringBuilder(20000);
      SubscriptionStats totalStats = new SubscriptionStats(totalCount, totalCancelable, totalReady);

      stringBuilder.append("SubscriptionManagerDebugger: ");
      stringBuilder.append("-------------Update-------------\n");
      stringBuilder.append("SubscriptionManagerDebugger: ");
      stringBuilder.append("Checked ");
      stringBuilder.append(managersChecked);
      stringBuilder.append(" subscription managers out of ");
      stringBuilder.append(numRemaining);
      stringBuilder.append(" (created ");
      stringBuilder.append(numCreated);
      stringBuilder.append(" / destroyed ");
      stringBuilder.append(numDestroyed);
      stringBuilder.append(")\n");
      stringBuilder.append("SubscriptionManagerDebugger: ");
      stringBuilder.append(totalStats.describe());
      stringBuilder.append("\n");
      if (outputByClass && !classStats.isEmpty()) {
         stringBuilder.append("SubscriptionManagerDebugger:  ----\n");
         stringBuilder.append("SubscriptionManagerDebugger: ");
         stringBuilder.append("Cancelables by class:\n");

         List<Map.Entry<String, SubscriptionStats>> mapEntries = new ArrayList<>(classStats.entrySet());
         // Classes are listed by descending total subscription count.
         Collections.sort(mapEntries, new StatsComparator());

         for (Map.Entry<String, SubscriptionStats> entry : mapEntries) {
            String className = entry.getKey();
            SubscriptionStats classStat = entry.getValue();
            stringBuilder.append("SubscriptionManagerDebugger: ");
            stringBuilder.append(className);
            stringBuilder.append(" : ");
            stringBuilder.append(classStat.describe());
            stringBuilder.append("\n");
         }
      }

      // Callstacks whose live manager count reaches the instance threshold are printed, which
      // flags the places that create many managers.
      for (int i = 0; i < numCallstacks; i++) {
         if (contextCounts.get(i) >= config.getInstanceThreshold()) {
            stringBuilder.append("SubscriptionManagerDebugger:  ----\n");
            stringBuilder.append("SubscriptionManagerDebugger: ");
            stringBuilder.append("found ");
            stringBuilder.append(contextCounts.get(i));
            stringBuilder.append(" instances for context:\n");
            stringBuilder.append(getCallstack(i));
         }
      }

      for (ManagerRecord record : problemManagers) {
         stringBuilder.append("SubscriptionManagerDebugger:  ----\n");
         appendManagerDetails(record, stringBuilder);
      }

      System.out.println(stringBuilder.toString());
   }

   private ManagerRecord collectStats(CompositeCancellable manager,
                                      int managerId,
                                      Map<String, SubscriptionStats> classStats,
                                      boolean outputByClass,
                                      boolean outputNonCancellableClasses) {
      int count = 0;
      int cancelableCount = 0;
      int readyCount = 0;
      Collection<Cancellable> subscriptions;
      // Every subscription is counted; disposables count as cancelable, and disposed ones also
      // count as ready. Per-class stats are filled only when by-class output is on, and
      // non-disposable classes are included only when their own option is on as well. The loop
      // locks the collection returned by getSubscriptions.
      Collection<Cancellable> subscriptions1 = subscriptions = manager.getSubscriptions();
      synchronized (subscriptions) {
         for (Cancellable subscription : subscriptions1) {
            count++;
            boolean cancelable = false;
            boolean isReady = false;
            if (subscription instanceof Cancellable.Disposable) {
               cancelableCount++;
               if (((Cancellable.Disposable) subscription).isDisposed()) {
                  readyCount++;
                  isReady = true;
               }
               cancelable = true;
            }
            if (outputByClass && (cancelable || outputNonCancellableClasses)) {
               String className = subscription.getClass().getName();
               SubscriptionStats stats = classStats.get(className);
               if (stats == null) {
                  stats = new SubscriptionStats();
                  classStats.put(className, stats);
               }
               stats.setTotal(stats.getTotal() + 1);
               if (cancelable) {
                  stats.setCancelableCount(stats.getCancelableCount() + 1);
                  if (isReady) {
                     stats.setReadyCount(stats.getReadyCount() + 1);
                  }
               }
            }

         }
      }
      return new ManagerRecord(manager, managerId, count, cancelableCount, readyCount);
   }

   /**
    * Walks upward. It finds any known manager that holds managerToFind as a direct subscription
    * and returns that manager's stack if the stack reaches outside the library. Otherwise it
    * recurses to that manager's own parents, and it returns null when no such ancestor exists.
    */
   String findAncestorCallstack(CompositeCancellable managerToFind) {
      for (Map.Entry<CompositeCancellable, Integer> entry : managerIds.entrySet()) {
         CompositeCancellable manager = entry.getKey();
         Collection<Cancellable> subscriptions;
         Collection<Cancellable> subscriptions1 = subscriptions = manager.getSubscriptions();
         synchronized (subscriptions) {
            if (!subscriptions1.contains(managerToFind)) {
               continue;
            }
         }
         int id = entry.getValue();
         String callstack = getCallstack(id);
         if (!isOnlyScratchStack(callstack)) {
            return callstack;
         }
         String ancestorCallstack = findAncestorCallstack(manager);
         if (ancestorCallstack != null) {
            return ancestorCallstack;
         }
      }
      return null;
   }

   /**
    * Looks only one level down and returns the stack of the first direct child manager that is
    * known and whose stack reaches outside the library.
    */
   String findChildCallstack(CompositeCancellable manager) {
      Collection<Cancellable> subscriptions;
      Collection<Cancellable> subscriptions1 = subscriptions = manager.getSubscriptions();
      synchronized (subscriptions) {
         for (Cancellable subscription : subscriptions1) {
            if (subscription instanceof CompositeCancellable) {
               Integer id = managerIds.get(subscription);
               if (id != null) {
                  String callstack = getCallstack(id);
                  if (!isOnlyScratchStack(callstack)) {
                     return callstack;
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Prints the manager's identity hash in hex with its stats and creation stack. When that stack
    * stays inside the library, it tries a direct child's stack first and then an ancestor's, so
    * the report points at calling code.
    */
   private void appendManagerDetails(ManagerRecord problemInfo, StringBuilder stringBuilder) {
      SubscriptionStats stats = problemInfo.getStats();
      CompositeCancellable manager = problemInfo.getManager();
      stringBuilder.append("SubscriptionManagerDebugger: ");

      if (manager instanceof BoundedCompositeCancellable) {
         stringBuilder.append("Found auto-cleanup manager ");
      } else {
         stringBuilder.append("Found manager ");
      }
      stringBuilder.append(Integer.toHexString(manager.hashCode()));
      stringBuilder.append(" with: ");
      stringBuilder.append(stats.describe());
      stringBuilder.append(". Creation callstack: \n");
      int callstackId = problemInfo.getCallstackId();
      String callstack = getCallstack(callstackId);
      stringBuilder.append(callstack);

      if (isOnlyScratchStack(callstack)) {
         String childStack = findChildCallstack(manager);
         if (childStack != null) {
            stringBuilder.append("SubscriptionManagerDebugger: ");
            stringBuilder.append("* callstack is only in Scratch - here's one from a child:\n");
            stringBuilder.append(childStack);
         } else {
            String parentStack = findAncestorCallstack(manager);
            if (parentStack != null) {
               stringBuilder.append("SubscriptionManagerDebugger: ");
               stringBuilder.append("* callstack is only in Scratch - here's one from an ancestor:\n");
               stringBuilder.append(parentStack);
            } else {
               stringBuilder.append("SubscriptionManagerDebugger: ");
               stringBuilder.append("* callstack is only in Scratch - can't find a better one in children or ancestors\n");
            }
         }
      }

      Map<String, SubscriptionStats> detailedStats = new HashMap<>();
      // This breakdown covers every subscription of this one manager, disposable or not, and is
      // printed in hash map order.
      if (config.isOptionEnabled(DebuggerConfig.ConfigOption.OUTPUT_CANCELABLE_CLASSES_FOR_SUBSCRIPTION_MANAGER)) {
         Collection<Cancellable> subscriptions;
         Collection<Cancellable> subscriptions1 = subscriptions = manager.getSubscriptions();
         synchronized (subscriptions) {
            for (Cancellable subscription : subscriptions1) {
               String className = subscription.getClass().getName();
               SubscriptionStats classStats = detailedStats.get(className);
               if (classStats == null) {
                  classStats = new SubscriptionStats();
                  detailedStats.put(className, classStats);
               }
               classStats.setTotal(classStats.getTotal() + 1);
               if (subscription instanceof Cancellable.Disposable) {
                  classStats.setCancelableCount(classStats.getCancelableCount() + 1);
                  if (((Cancellable.Disposable) subscription).isDisposed()) {
                     classStats.setReadyCount(classStats.getReadyCount() + 1);
                  }
               }
            }
         }
         for (Map.Entry<String, SubscriptionStats> entry : detailedStats.entrySet()) {
            SubscriptionStats classStats = entry.getValue();
            stringBuilder.append("SubscriptionManagerDebugger: ");
            stringBuilder.append(entry.getKey());
            stringBuilder.append(": ");
            stringBuilder.append(classStats.describe());
            stringBuilder.append("\n");
         }
      }
   }

   /**
    * Number of managers left after the previous update, used to derive the destroyed count.
    */
   private int previousTotal = 0;

   public static class DebuggerConfig {

      public enum ConfigOption {
         OUTPUT_CANCELABLES_BY_CLASS, OUTPUT_CANCELABLE_CLASSES_FOR_SUBSCRIPTION_MANAGER, OUTPUT_NOT_CLEANABLE_CLASSES
      }

      /**
       * By default the interval is one minute and two of the three options are on, which leaves
       * non-disposable classes out of the by-class totals.
       */
      private static final Duration defaultDuration = Duration.ofMinutes(1L);
      private static final Collection<ConfigOption> defaultOptions;

      static {
         final Collection<ConfigOption> options = new ArrayList<ConfigOption>();
         options.add(ConfigOption.OUTPUT_CANCELABLES_BY_CLASS);
         options.add(ConfigOption.OUTPUT_CANCELABLE_CLASSES_FOR_SUBSCRIPTION_MANAGER);
         defaultOptions = Collections.unmodifiableCollection(options);
      }

      private Duration duration = defaultDuration;

      /**
       * By default a manager is flagged above 32 disposed or 128 total subscriptions, and a
       * callstack is reported once it has 256 live managers.
       */
      private int readyThreshold = 32;
      private int totalThreshold = 128;
      private int instanceThreshold = 256;
      private final Set<ConfigOption> enabledOptions = new HashSet<>(defaultOptions);

      public Duration getDuration() {
         return duration;
      }

      public int getReadyThreshold() {
         return readyThreshold;
      }

      public int getTotalThreshold() {
         return totalThreshold;
      }

      public int getInstanceThreshold() {
         return instanceThreshold;
      }

      public boolean isOptionEnabled(ConfigOption option) {
         return enabledOptions.contains(option);
      }
   }

   private static class ManagerRecord {

      private final CompositeCancellable manager;
      private final int callstackId;
      private final SubscriptionStats stats;

      public ManagerRecord(CompositeCancellable manager, int callstackId, int count, int cancelableCount, int readyCount) {
         this.manager = manager;
         this.callstackId = callstackId;
         stats = new SubscriptionStats(count, cancelableCount, readyCount);
      }

      SubscriptionStats getStats() {
         return stats;
      }

      int getCallstackId() {
         return callstackId;
      }

      CompositeCancellable getManager() {
         return manager;
      }
   }

   /**
    * Counts for one manager or one class: total subscriptions, how many are disposable, and how
    * many of those are already disposed.
    */
   private static class SubscriptionStats {
      private int total;
      private int cancelableCount;
      private int readyCount;

      public SubscriptionStats() {
         this(0, 0, 0);
      }

      public SubscriptionStats(int total, int cancelableCount, int readyCount) {
         this.total = total;
         this.cancelableCount = cancelableCount;
         this.readyCount = readyCount;
      }

      /**
       * The not-cleanable figure is total minus disposable. For example, total 10, cancelable 7
       * and ready 2 prints "Total cancelables: 10 Ready to clean: 2 (Not cleanable: 3)".
       */
      String describe() {
         return "Total cancelables: " + total + " Ready to clean: " + readyCount + " (Not cleanable: " + (total - cancelableCount) + ")";
      }

      int getCancelableCount() {
         return cancelableCount;
      }

      int getReadyCount() {
         return readyCount;
      }

      int getTotal() {
         return total;
      }

      void setCancelableCount(int cancelableCount) {
         this.cancelableCount = cancelableCount;
      }

      void setReadyCount(int readyCount) {
         this.readyCount = readyCount;
      }

      void setTotal(int total) {
         this.total = total;
      }
   }

   public static class StatsComparator implements Comparator<Map.Entry<String, SubscriptionStats>> {
      @Override
      public int compare(Map.Entry<String, SubscriptionStats> e1, Map.Entry<String, SubscriptionStats> e2) {
         // Subtracting the first total from the second sorts larger totals first. For example,
         // totals 5 and 9 give 4, placing the 9 before the 5.
         return e2.getValue().getTotal() - e1.getValue().getTotal();
      }
   }

   /**
    * Source of stack frames for recordCallstack. While it is null, every manager is recorded with
    * the "No stack available" text.
    */
   public static CallstackService stackSource;
}
