/*
 * Encodes and decodes a single int32 version as a protobuf lite message. The runtime drives
 * parsing, merging, building and sizing through dynamicMethod. Callers either build a request with
 * newBuilder().setVersion(...).build() or decode one with parseFrom. writeTo and getSerializedSize
 * apply the same rule to field 1 and leave it out when the value is 0.
 */
package com.proto.api.core.pb.cmd.onlineconfig.request;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The online config request (pid 00100111): field 1, int32 version, the config version the app
 * holds (-1 = none, send all).
 */
public final class ConfigRequest extends GeneratedMessageLite<ConfigRequest, ConfigRequest.Builder> {

    /**
     * Shared empty prototype. newBuilder, parseFrom and the parser all start from it, and the
     * static block below freezes it when the class loads.
     */
    private static final ConfigRequest DEFAULT_INSTANCE = new ConfigRequest();
    /**
     * Created on the first GET_PARSER. It is volatile so the double-checked lock publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<ConfigRequest> PARSER;
    private int version_;

    private ConfigRequest() {
    }

    public int getVersion() {
        return this.version_;
    }

    /**
     * Private, so a message can only change through the Builder, after copyOnWrite.
     */
    private void setVersion(int value) {
        this.version_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static ConfigRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigRequest();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                ConfigRequest other = (ConfigRequest) arg1;
                // A merge takes the other request's version only when it is nonzero, so a 0 there
                // does not overwrite a set value.
                this.version_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                break;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 = (1 << 3) | 0: field 1, version, varint. Tag 0 ends the input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            // If the tag appears more than once, the last value read wins.
                            this.version_ = input.readInt32();
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions that carry the partly filled
                        // message.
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
                    synchronized (ConfigRequest.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigRequest, Builder> {
        private Builder() {
            super(ConfigRequest.DEFAULT_INSTANCE);
        }

        public int getVersion() {
            return ((ConfigRequest) this.instance).getVersion();
        }

        public Builder setVersion(int value) {
            // Copies the held instance first if build() has already handed it out, so a built
            // request does not change afterwards.
            copyOnWrite();
            ((ConfigRequest) this.instance).setVersion(value);
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Version 5 is written as 0x08 0x05, two bytes. The -1 value is sign-extended to a
        // ten-byte varint, so with its tag it takes 11 bytes.
        if (this.version_ != 0) {
            output.writeInt32(1, this.version_);
        }
    }

    public int getSerializedSize() {
        // -1 means no size is cached yet. Once a size is computed, later calls return the stored
        // value.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.version_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, this.version_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }
}
