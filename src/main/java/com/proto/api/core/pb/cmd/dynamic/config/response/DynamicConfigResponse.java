/*
 * Holds a protobuf message made of a repeated list of key/value config items, each item itself a
 * small message, and reads and writes both in the protobuf wire format. Each class routes
 * building, merging, parsing and freezing through its own dynamicMethod. Each also keeps a frozen
 * empty DEFAULT_INSTANCE that builders, parsers and parseFrom start from. Parsing the outer
 * message reads every field-1 entry with ConfigItem's parser and appends it to the list, and
 * writing emits the items back in list order.
 */
package com.proto.api.core.pb.cmd.dynamic.config.response;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The dynamic config answer (pid 00100112): field 1, the config items.
 */
public final class DynamicConfigResponse extends GeneratedMessageLite<DynamicConfigResponse, DynamicConfigResponse.Builder> {

    /**
     * Read access shared by ConfigItem and its Builder, so the same code can read a key and value
     * from either one.
     */
    public interface ConfigItemOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        String getValue();
    }

    /** One config entry: field 1 key, field 2 value. */
    public static final class ConfigItem extends GeneratedMessageLite<ConfigItem, ConfigItem.Builder> implements ConfigItemOrBuilder {
        /**
         * The empty item, frozen in the static block below; parsing and building start from it.
         */
        private static final ConfigItem DEFAULT_INSTANCE = new ConfigItem();
        private static volatile Parser<ConfigItem> PARSER;
        /**
         * Both fields default to empty, which is also what an absent field reads back as.
         */
        private String key_ = "";
        private String value_ = "";

        private ConfigItem() {
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        /**
         * Private and reached only through the Builder; null throws NullPointerException.
         */
        private void setKey(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.key_ = value;
        }

        @Override
        public String getValue() {
            return this.value_;
        }

        /**
         * Same rule as setKey: null throws, and an empty string clears the field.
         */
        private void setValue(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.value_ = value;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Used by the outer message to read each embedded item; it is created lazily through
         * GET_PARSER.
         */
        public static Parser<ConfigItem> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigItem();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ConfigItem other = (ConfigItem) arg1;
                    // Key and value are merged separately: each keeps this side's value where
                    // other's value is empty.
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                    break;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    // Reads tags until the input ends; a field seen twice keeps its last value,
                    // and unknown fields are skipped.
                    while (!done) {
                        try {
                            // 10 and 18 = fields 1 and 2, length-delimited text.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.key_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.value_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors are wrapped in a RuntimeException, since dynamicMethod
                            // declares no checked exceptions, with the partial item attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through to return the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked on the volatile field, so only one parser is made even with
                    // concurrent callers.
                    if (PARSER == null) {
                        synchronized (ConfigItem.class) {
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

        /**
         * The getters read the builder's current instance, so they show the values set so far.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ConfigItem, Builder> implements ConfigItemOrBuilder {
            private Builder() {
                super(ConfigItem.DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return ((ConfigItem) this.instance).getKey();
            }

            /**
             * copyOnWrite copies the instance before the first change after a build, so an item
             * already built keeps its values.
             */
            public Builder setKey(String value) {
                copyOnWrite();
                ((ConfigItem) this.instance).setKey(value);
                return this;
            }

            @Override
            public String getValue() {
                return ((ConfigItem) this.instance).getValue();
            }

            public Builder setValue(String value) {
                copyOnWrite();
                ((ConfigItem) this.instance).setValue(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Empty strings are left out, so an item with an empty key and value writes nothing.
            if (!this.key_.isEmpty()) {
                output.writeString(1, this.key_);
            }
            if (!this.value_.isEmpty()) {
                output.writeString(2, this.value_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call. For example, key "a" and value "b" each take a tag
            // byte, a length byte and one byte of text: 3 + 3 = 6.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.key_);
            }
            if (!this.value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.value_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    private static final DynamicConfigResponse DEFAULT_INSTANCE = new DynamicConfigResponse();
    private static volatile Parser<DynamicConfigResponse> PARSER;
    /**
     * Starts as the shared empty list and is replaced by a mutable copy before the first add.
     */
    private Internal.ProtobufList<ConfigItem> items_ = emptyProtobufList();

    private DynamicConfigResponse() {
    }

    /**
     * A read-only view; trying to change it throws UnsupportedOperationException.
     */
    public List<ConfigItem> getItemsList() {
        return Collections.unmodifiableList(this.items_);
    }

    /**
     * Private and reached through Builder.addItems; items keep the order they are added in, and
     * duplicates are kept.
     */
    private void addItems(ConfigItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The default list and frozen lists cannot take adds, so a copy is made once; after that
        // the same list is reused.
        if (!this.items_.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
        }
        this.items_.add(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Throws InvalidProtocolBufferException on malformed bytes, including an item whose key or
     * value is not valid UTF-8.
     */
    public static DynamicConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DynamicConfigResponse();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list is what makes the default instance and built messages refuse
                // adds until they are copied.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                DynamicConfigResponse other = (DynamicConfigResponse) arg1;
                // In a merge, other's items are appended after this message's own items.
                this.items_ = ((GeneratedMessageLite.Visitor) arg0).visitList(this.items_, other.items_);
                break;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Passed on to the parse of each item.
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // 10 = (1 << 3) | 2: field 1, one ConfigItem message.
                        int tag = input.readTag();
                        // Each tag-10 entry adds one item, so two entries give two items in the
                        // order they were read.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            // Each item is read as a length-prefixed message with ConfigItem's
                            // parser; a failing item fails the whole parse.
                            this.items_.add(input.readMessage(ConfigItem.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped as in ConfigItem, with the items read so far
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // falls through to return the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The same double-checked creation as ConfigItem's parser.
                if (PARSER == null) {
                    synchronized (DynamicConfigResponse.class) {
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
        // Freezes the default instance's list, so adds through a builder always work on a copy.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DynamicConfigResponse, Builder> {
        private Builder() {
            super(DynamicConfigResponse.DEFAULT_INSTANCE);
        }

        /**
         * Builds the given item builder at once; copyOnWrite keeps earlier built messages
         * unchanged.
         */
        public Builder addItems(ConfigItem.Builder builderForValue) {
            copyOnWrite();
            ((DynamicConfigResponse) this.instance).addItems(builderForValue.build());
            return this;
        }
    }

    /**
     * Every item is written as field 1 in list order, even an empty item, which takes 2 bytes: its
     * tag and a zero length.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // An item with key "a" and value "b" is 6 bytes, and its tag and length byte add 2, so it
        // counts 8; two such items give 16.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.items_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.items_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }
}
