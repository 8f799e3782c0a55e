/*
 * Runs a chain of pipeline blocks one after another, feeding each block's result into the next and
 * delivering the last result once the chain is exhausted. Blocks are registered through addBlock,
 * then, or a block's own then and thenForward; execute posts a ResultDelivery to a serial queue,
 * which calls runNextBlock to pop the head block and run it with a fresh Completer. The Completer
 * posts the block's result back through the same queue, so each step is its own queued task and
 * the chain advances only after the previous block reports. Delivery or cancellation cancels every
 * registered block through the shared cancel group.
 */
package app.task;

import app.util2.Preconditions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import logging.Logger;
import reactive3.Cancellable;
import reactive3.CompositeCancellable;
import reactive3.OptionalValue;
import wrapper.Wrapper;

public class SequentialOperation<T> extends SimpleTask<T> {
    /**
     * Guards start so that a second call fails instead of running the chain again.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final Class<T> resultClass;
    /**
     * Every step runs as a task on this queue, so two blocks of one operation never run at the
     * same time.
     */
    private final SerialQueue queue2;
    /**
     * Blocks still to run, in registration order; the head is removed just before it runs.
     */
    private final List<SequentialOperation.SequentialBlock> pending;
    protected CompositeCancellable cancelGroup;
    /**
     * Index of the block most recently started: the first block runs as 0, and -1 means none has
     * started. It is only reported in the error message.
     */
    private int currentIndex = -1;
    /**
     * Output of the last finished block, which is also the input of the next one.
     */
    private Result<T> result;

    /**
     * Each call either finishes the operation or starts one block; the following call comes from
     * the ResultDelivery that the block's Completer posts.
     */
    private void runNextBlock() {
        Throwable t;
        try {
            // A cancelled operation delivers an empty result instead of running the remaining
            // blocks.
            if (this.isCancelled()) {
                this.deliverEmpty();
                return;
            }

            if (this.pending.isEmpty()) {
                this.dispatchResult();
            } else {
                this.runBlock(this.pending.remove(0), this.result, new Completer<>(this));
            }

            return;
        } catch (Throwable e) {
            t = e;
        }

        // The identity hash ties the log entry to the message of the exception thrown below.
        int id = System.identityHashCode(this);
        Logger.error("SCRATCH", String.format("unexpected error in SequentialOperation block. Source exception (id: %d)", id), t);
        StringBuilder errorBuilder = new StringBuilder("An unexpected error occurred while trying to execute next sequential block");
        errorBuilder.append("\nException Id: ").append(id);
        errorBuilder.append("\nSequentialOperation class: ").append(this.getClass().getCanonicalName());
        errorBuilder.append("\nBlock index: ").append(this.currentIndex);
        errorBuilder.append("\nResult class: ").append(this.resultClass);
        errorBuilder.append("\nException: ").append(t);
        if (t.getCause() != null) {
            errorBuilder.append("\nCause: ").append(t.getCause());
        }

        // The wrapped exception carries the block index and result class, so the failing step can
        // be found from the exception alone.
        throw new RuntimeException(errorBuilder.toString(), t);
    }

    private void runBlock(SequentialOperation.SequentialBlock block, Result<T> input, Completer<T> completer) {
        // Incremented before execute, so the index already names this block if execute throws.
        ++this.currentIndex;
        block.execute(input, completer);
    }

    /**
     * Goes through the queue rather than calling runNextBlock directly, so the next block starts
     * in a new queued task instead of inside the previous block's callback.
     */
    private void postResult(Result<T> finalResult) {
        this.queue2.enqueue(new SequentialOperation.ResultDelivery<>(this, OptionalValue.of(finalResult)));
    }

    @Override
    protected synchronized void deliver(Result<T> value) {
        // After the final result is handed on, every registered block is cancelled and unrun
        // blocks are dropped, so no further block runs.
        super.deliver(value);
        this.cancelGroup.cancel();
        this.pending.clear();
    }

    @Override
    protected void execute() {
        // The empty optional leaves the current result untouched, so the first block receives the
        // constructor's null-valued success.
        this.queue2.enqueue(new SequentialOperation.ResultDelivery<>(this, OptionalValue.empty()));
    }

    protected <TInput, TOutput> SequentialOperation.SequentialBlock<TInput, TOutput> addBlock(SequentialOperation.SequentialBlock<TInput, TOutput> block) {
        Preconditions.checkNotNull(block);
        this.cancelGroup.add(block);
        this.pending.add(block);
        return block;
    }

    public <TOutput> SequentialOperation.SequentialBlock<Void, TOutput> then(ResultPipeline<Void, TOutput> function) {
        return this.addBlock(new SequentialOperation.SequentialBlock<>(this, function));
    }

    /**
     * Returns an error only when a non-null result is not an instance of resultClass; null always
     * passes. With resultClass String and a last result of Integer 5, this returns a ScratchError
     * with code 0 naming both classes.
     */
    protected OperationError convertResult(Object result) {
        if (result != null) {
            Preconditions.checkNotNull(this.resultClass);
            if (!this.resultClass.isAssignableFrom(result.getClass())) {
                String errorMessage = String.format("Cannot automatically convert last sequential block result as OperationResult, class types differs: %s is not assignable from %s", this.resultClass.getCanonicalName(), result.getClass().getCanonicalName());
                return new ScratchError(0, errorMessage);
            }
        }

        return null;
    }

    /**
     * Errors take precedence over cancellation, and a value is emitted only after passing
     * convertResult.
     */
    private void dispatchResult() {
        if (this.result.hasErrors()) {
            this.deliverErrors(this.result.getErrors());
        } else if (this.result.isCancelled()) {
            this.deliverEmpty();
        } else {
            Preconditions.checkArgument(this.result.hasValue());
            T resultValue = this.result.getValue();
            OperationError error = this.convertResult(resultValue);
            if (error != null) {
                this.deliverError(error);
            } else {
                this.emitValue(resultValue);
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        this.cancelGroup.cancel();
    }

    @Override
    public void start() {
        // getAndSet returns the previous flag, so only the first call reaches super.start.
        if (this.started.getAndSet(true)) {
            throw new IllegalStateException("The sequential operation was already started");
        } else {
            super.start();
        }
    }

    public SequentialOperation(Class<T> resultClass) {
        this(resultClass, null, null);
    }

    /**
     * Without a composer, steps run through a serial queue over the direct scheduler.
     */
    public SequentialOperation(Class<T> resultClass, Composer composer, Dispatcher dispatcher) {
        super(composer, dispatcher);
        this.resultClass = resultClass;
        if (composer != null) {
            this.queue2 = new SerialQueue(composer);
        } else {
            this.queue2 = new SerialQueue(DirectScheduler.getInstance());
        }

        this.pending = new ArrayList();
        // The starting result is a success with a null value, so an operation with no blocks emits
        // null.
        this.result = new ValueResult<>((T) null);
        this.cancelGroup = new CompositeCancellable();
    }

    /**
     * Receives one block's outcome; every callback form ends in onResult, which hands the result
     * to the owner.
     */
    private static class Completer<T> implements ResultPipeline.PipelineCallback<T> {
        private final AtomicReference<SequentialOperation<T>> ref;

        private Completer(SequentialOperation<T> owner) {
            this.ref = new AtomicReference<>(null);
            this.ref.set(owner);
        }

        @Override
        public void onErrors(List<OperationError> error) {
            this.onResult(new ValueResult<>(error));
        }

        @Override
        public void onResult(Result<T> result) {
            // Clearing the reference makes only the first callback count; later callbacks on the
            // same Completer are ignored.
            SequentialOperation<T> op = this.ref.getAndSet((SequentialOperation<T>) null);
            if (op != null) {
                op.postResult(result);
            }

        }

        @Override
        public void onValue(T value) {
            this.onResult(new ValueResult<>(value));
        }

        @Override
        public void onError(OperationError error) {
            this.onErrors(Collections.singletonList(error));
        }
    }

    /**
     * Calls the function only when the input has no errors and is not cancelled; otherwise it
     * passes the input's errors straight on without calling the function.
     */
    private static class ForwardBlock<TInput, TOutput> extends SequentialOperation.SequentialBlock<TInput, TOutput> {
        @Override
        void execute(Result<TInput> input, ResultPipeline.PipelineCallback<TOutput> completer) {
            if (input.isTerminal()) {
                this.function.process(input, completer);
            } else {
                completer.onErrors(input.getErrors());
            }

            this.detach();
        }

        private ForwardBlock(SequentialOperation owner, ResultPipeline<TInput, TOutput> function) {
            super(owner, function);
        }
    }

    /**
     * Queued task that stores a block's result on the owner and then advances the chain.
     */
    private static class ResultDelivery<T> extends AbstractTask {
        private final Wrapper<SequentialOperation<T>> ownerRef;
        private final OptionalValue<Result<T>> result;

        public ResultDelivery(SequentialOperation<T> owner, OptionalValue<Result<T>> value) {
            super(Task.ExecutionMode.NORMAL);
            this.ownerRef = new Wrapper<>(owner);
            this.result = value;
        }

        @Override
        public void run() {
            SequentialOperation<T> op = this.ownerRef.get();
            if (op != null) {
                if (this.result.isPresent()) {
                    // Written only from a task on the operation's serial queue, the same place
                    // runNextBlock reads it.
                    op.result = this.result.getOrThrow();
                }

                op.runNextBlock();
            }
        }
    }

    /**
     * Handle for one step; then and thenForward register the following step on the same owner.
     */
    public static class SequentialBlock<TInput, TOutput> implements Cancellable, Cancellable.Disposable {
        protected ResultPipeline<TInput, TOutput> function;
        /**
         * Cleared by detach after the block runs or is cancelled; isDisposed reports that.
         */
        private volatile SequentialOperation owner;

        public SequentialBlock(SequentialOperation owner, ResultPipeline<TInput, TOutput> function) {
            Preconditions.checkNotNull(owner);
            Preconditions.checkNotNull(function);
            this.owner = owner;
            this.function = function;
        }

        public <TNewOutputResult> SequentialOperation.SequentialBlock<TOutput, TNewOutputResult> then(ResultPipeline<TOutput, TNewOutputResult> next) {
            // addBlock appends to the end of the pending list, so the new block runs after every
            // block already registered, whichever block's then is called.
            SequentialOperation.SequentialBlock<TOutput, TNewOutputResult> block = new SequentialOperation.SequentialBlock(this.owner, next);
            this.owner.addBlock(block);
            return block;
        }

        @Override
        public void cancel() {
            this.function.cancel();
            this.detach();
        }

        public <TNewOutputResult> SequentialOperation.SequentialBlock<TOutput, TNewOutputResult> thenForward(ResultPipeline<TOutput, TNewOutputResult> next) {
            Preconditions.checkNotNull(next);
            SequentialOperation.ForwardBlock<TOutput, TNewOutputResult> block = new SequentialOperation.ForwardBlock<>(this.owner, next);
            this.owner.addBlock(block);
            return block;
        }

        @Override
        public boolean isDisposed() {
            return this.owner == null;
        }

        void execute(Result<TInput> input, ResultPipeline.PipelineCallback<TOutput> completer) {
            this.function.process(input, completer);
            this.detach();
        }

        protected void detach() {
            this.owner = null;
        }

        /**
         * Starts the owning operation, so a chain can be built and started from its last block.
         */
        public void start2() {
            this.owner.start();
        }
    }
}
