/*
 * Defines a one-field protobuf-lite message, PatchReportResponse, that holds a boolean result,
 * together with its builder and hand-written parsing and writing. Parsing goes through parseFrom,
 * which the library turns into dynamicMethod calls: a new mutable instance is made and filled by
 * the MERGE_FROM_STREAM loop. Building goes through newBuilder, whose Builder changes a private
 * instance through the private setter. writeTo and getSerializedSize emit field 1 only when result
 * is true, so a false result serializes to zero bytes and parses back as false.
 */
package com.protocol.server.api.upgrade.patch.report;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holder for the PatchReportResponse message (pid 03200102): field 1, bool result.
 */
public final class PatchReportResponseProto {

    /**
     * Read side shared by the message and its Builder, so callers can read result from either one.
     */
    public interface PatchReportResponseOrBuilder extends MessageLiteOrBuilder {
        boolean getResult();
    }

    public static final class PatchReportResponse extends GeneratedMessageLite<PatchReportResponse, PatchReportResponse.Builder> implements PatchReportResponseOrBuilder {
        /**
         * Shared empty message used as the prototype for builders, parsers and new instances; the
         * static block below freezes it.
         */
        private static final PatchReportResponse DEFAULT_INSTANCE = new PatchReportResponse();
        /**
         * Built lazily under the class lock in GET_PARSER; volatile so that the unlocked check
         * sees a fully built parser.
         */
        private static volatile Parser<PatchReportResponse> PARSER;
        /**
         * Stays false when parsed input has no field 1.
         */
        private boolean result_;

        private PatchReportResponse() {
        }

        @Override
        public boolean getResult() {
            return this.result_;
        }

        /**
         * Private, so a message can be changed only through the Builder, after copyOnWrite.
         */
        private void setResult(boolean value) {
            this.result_ = value;
        }

        /**
         * toBuilder on the default instance dispatches NEW_BUILDER, so the new Builder starts from
         * result false.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Malformed bytes throw InvalidProtocolBufferException, and an empty array parses to
         * result false.
         */
        public static PatchReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PatchReportResponse();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // A lone boolean has nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    PatchReportResponse other = (PatchReportResponse) arg1;
                    // The visitor gets each side's value both as its presence flag and as its
                    // value, so a false result counts as unset.
                    this.result_ = ((GeneratedMessageLite.Visitor) arg0).visitBoolean(this.result_, this.result_, other.result_, other.result_);
                    break;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // 8 = (1 << 3) | 0: field 1, result, varint. Tag 0 ends the input.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // A repeated field 1 is accepted, and the last value read wins.
                                this.result_ = input.readBool();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped in an unchecked exception so it can leave dynamicMethod
                            // while still carrying the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures become an InvalidProtocolBufferException with the
                            // same text before they are wrapped.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through to return the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: only the first caller builds the parser, and later
                    // callers skip the lock.
                    if (PARSER == null) {
                        synchronized (PatchReportResponse.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Only VISIT reaches this line, and it returns the merged instance.
            return this;
        }

        static {
            // Freezes the shared instance as the class initializes.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PatchReportResponse, Builder> implements PatchReportResponseOrBuilder {
            private Builder() {
                super(PatchReportResponse.DEFAULT_INSTANCE);
            }

            @Override
            public boolean getResult() {
                return ((PatchReportResponse) this.instance).getResult();
            }

            public Builder setResult(boolean value) {
                // Copies the instance if it was already built, so a message returned earlier stays
                // unchanged.
                copyOnWrite();
                ((PatchReportResponse) this.instance).setResult(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // False is the default, so it is left out of the output.
            if (this.result_) {
                output.writeBool(1, this.result_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // -1 marks a size that has not been computed yet; any other value is the cached
            // result.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.result_) {
                // For true this adds one tag byte (8) and one value byte, giving a size of 2; for
                // false the size stays 0.
                size += CodedOutputStream.computeBoolSize(1, this.result_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}
