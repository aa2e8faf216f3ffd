/*
 * Holds a protobuf message with one string key and reads and writes it in the protobuf wire
 * format. The protobuf library reaches all of its behaviour through dynamicMethod: building,
 * merging, parsing and freezing. DEFAULT_INSTANCE is the frozen empty message that newBuilder,
 * parseFrom and the parser start from, and builders change a private copy.
 */
package com.proto.api.core.pb.cmd.dynamic.config.request;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The dynamic config request (pid 00100112): field 1, string key, the config asked for (e.g. "bTab").
 */
public final class DynamicConfigRequest extends GeneratedMessageLite<DynamicConfigRequest, DynamicConfigRequest.Builder> {

    /**
     * Shared empty message, frozen in the static block and never changed after that.
     */
    private static final DynamicConfigRequest DEFAULT_INSTANCE = new DynamicConfigRequest();
    /**
     * Created on the first GET_PARSER call; volatile so that the double-checked lock below
     * publishes it fully.
     */
    private static volatile Parser<DynamicConfigRequest> PARSER;
    private String key_ = "";

    private DynamicConfigRequest() {
    }

    public String getKey() {
        return this.key_;
    }

    /**
     * Private, so only the Builder sets a key; null is refused and an empty string clears the
     * field.
     */
    private void setKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.key_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Throws InvalidProtocolBufferException on malformed bytes or a key that is not valid UTF-8.
     */
    public static DynamicConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DynamicConfigRequest();
            // A non-null answer reports the message as initialized, and with no required fields
            // that always holds.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                DynamicConfigRequest other = (DynamicConfigRequest) arg1;
                // The visitor is told whether each key is non-empty, so a merge keeps this key
                // when other's key is empty.
                this.key_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                break;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // 10 = (1 << 3) | 2: field 1, key, length-delimited. Tag 0 ends the input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            this.key_ = input.readStringRequireUtf8();
                        } else if (!input.skipField(tag)) {
                            // skipField returns false on an end-group tag, which ends the loop the
                            // way tag 0 does.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so errors leave wrapped in
                        // a RuntimeException, with the part read so far attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through to return the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (DynamicConfigRequest.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return this;
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DynamicConfigRequest, Builder> {
        private Builder() {
            super(DynamicConfigRequest.DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite copies the instance first, so a message already built is not changed; null
         * throws NullPointerException.
         */
        public Builder setKey(String value) {
            copyOnWrite();
            ((DynamicConfigRequest) this.instance).setKey(value);
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty key is left out, so an empty message writes zero bytes.
        if (!this.key_.isEmpty()) {
            output.writeString(1, this.key_);
        }
    }

    public int getSerializedSize() {
        // -1 means not yet computed, and the cached value stays valid because built messages do
        // not change. For example, key "bTab" takes 1 tag byte, 1 length byte and 4 bytes of text,
        // so 6.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.key_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.key_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }
}
