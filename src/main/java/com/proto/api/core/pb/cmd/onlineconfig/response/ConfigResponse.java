/*
 * Models the online config answer and its nested ConfigItem entries as protobuf lite messages. A
 * sender builds one with newBuilder, sets version and needClear, and calls addItems once per
 * ConfigItem.Builder; a receiver decodes bytes with parseFrom. Both paths meet in dynamicMethod,
 * which the runtime calls for new instances, builders, merges, stream parsing and the shared
 * parser. The items list starts as a shared empty list, is copied to a modifiable list before the
 * first add, and is frozen when the message is made immutable. writeTo and getSerializedSize check
 * the same conditions in the same field order, so the size they report matches the bytes written.
 */
package com.proto.api.core.pb.cmd.onlineconfig.response;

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
 * The online config answer (pid 00100111): field 1, int32 version (0 = nothing to apply);
 * field 2, bool needClear; field 3, the changed items.
 */
public final class ConfigResponse extends GeneratedMessageLite<ConfigResponse, ConfigResponse.Builder> {

    /**
     * Read-side view shared by ConfigItem and its Builder, so code that only reads an entry can
     * accept either one.
     */
    public interface ConfigItemOrBuilder extends MessageLiteOrBuilder {
        String getKey();

        String getValue();

        int getOp();

        int getVersion();
    }

    /**
     * One config entry: field 1 key, field 2 value, field 3 op (1 add, 2 change, 3 remove),
     * field 4 the entry's version.
     */
    public static final class ConfigItem extends GeneratedMessageLite<ConfigItem, ConfigItem.Builder> implements ConfigItemOrBuilder {
        /**
         * Frozen prototype for entries. newBuilder and parser() start from it, and the outer
         * message decodes each nested item through it.
         */
        private static final ConfigItem DEFAULT_INSTANCE = new ConfigItem();
        private static volatile Parser<ConfigItem> PARSER;
        /**
         * Strings start as the empty string rather than null. The setters reject null, and writing
         * and merging treat an empty string as absent.
         */
        private String key_ = "";
        private String value_ = "";
        private int op_;
        private int version_;

        private ConfigItem() {
        }

        @Override
        public String getKey() {
            return this.key_;
        }

        /**
         * Refusing null keeps the isEmpty checks in writeTo, getSerializedSize and VISIT from
         * failing later.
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

        private void setValue(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.value_ = value;
        }

        @Override
        public int getOp() {
            return this.op_;
        }

        private void setOp(int value) {
            this.op_ = value;
        }

        @Override
        public int getVersion() {
            return this.version_;
        }

        private void setVersion(int value) {
            this.version_ = value;
        }

        /**
         * toBuilder on the frozen prototype goes through NEW_BUILDER, so the builder's first
         * setter works on a copy.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The outer MERGE_FROM_STREAM uses this to decode each length-delimited item.
         * getParserForType comes back through GET_PARSER below.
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
                    // For strings, non-empty counts as present. Merging into key "a" from an item
                    // whose key is "" keeps "a", while a non-empty key on the other item replaces
                    // it.
                    this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                    this.op_ = visitor.visitInt(this.op_ != 0, this.op_, other.op_ != 0, other.op_);
                    this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                    break;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // 10 and 18 = fields 1 and 2 as text; 24 and 32 = fields 3 and 4 as varints.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Input that is not valid UTF-8 makes this throw
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.key_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                this.value_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                // op is stored as the raw int read. Nothing here checks that it is
                                // one of the listed codes.
                                this.op_ = input.readInt32();
                            } else if (tag == 32) {
                                this.version_ = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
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
            // Because the prototype is frozen when the class loads, builders must copy it before
            // any write.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ConfigItem, Builder> implements ConfigItemOrBuilder {
            private Builder() {
                super(ConfigItem.DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return ((ConfigItem) this.instance).getKey();
            }

            public Builder setKey(String value) {
                // copyOnWrite runs before every setter, so changes made after build() go to a
                // fresh copy and not to the built item.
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

            @Override
            public int getOp() {
                return ((ConfigItem) this.instance).getOp();
            }

            public Builder setOp(int value) {
                copyOnWrite();
                ((ConfigItem) this.instance).setOp(value);
                return this;
            }

            @Override
            public int getVersion() {
                return ((ConfigItem) this.instance).getVersion();
            }

            public Builder setVersion(int value) {
                copyOnWrite();
                ((ConfigItem) this.instance).setVersion(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Example: key "ab", value "", op 1, version 0 writes 0x0A 0x02 'a' 'b' and then 0x18
            // 0x01, six bytes in all. value and version are skipped as defaults.
            if (!this.key_.isEmpty()) {
                output.writeString(1, this.key_);
            }
            if (!this.value_.isEmpty()) {
                output.writeString(2, this.value_);
            }
            if (this.op_ != 0) {
                output.writeInt32(3, this.op_);
            }
            if (this.version_ != 0) {
                output.writeInt32(4, this.version_);
            }
        }

        @Override
        public int getSerializedSize() {
            // For the item traced in writeTo this gives 4 for the key plus 2 for op, 6 in total,
            // and caches it.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.key_.isEmpty()) {
                // computeStringSize counts the tag byte, the length varint and the UTF-8 bytes, so
                // "ab" counts as 1 + 1 + 2.
                size += CodedOutputStream.computeStringSize(1, this.key_);
            }
            if (!this.value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.value_);
            }
            if (this.op_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.op_);
            }
            if (this.version_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.version_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Outer prototype. parseFrom and newBuilder start from it.
     */
    private static final ConfigResponse DEFAULT_INSTANCE = new ConfigResponse();
    private static volatile Parser<ConfigResponse> PARSER;
    private int version_;
    private boolean needClear_;
    /**
     * Starts as the shared empty immutable list. addItems and the parse loop both swap in a
     * modifiable copy before the first add, so the shared list is not written to.
     */
    private Internal.ProtobufList<ConfigItem> items_ = emptyProtobufList();

    private ConfigResponse() {
    }

    public int getVersion() {
        return this.version_;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public boolean getNeedClear() {
        return this.needClear_;
    }

    private void setNeedClear(boolean value) {
        this.needClear_ = value;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove items through it.
     */
    public List<ConfigItem> getItemsList() {
        return Collections.unmodifiableList(this.items_);
    }

    /**
     * Null items are refused, so the write and size loops do not meet a null element.
     */
    private void addItems(ConfigItem value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Copies the list the first time an item is added. Later adds reuse the copy until
        // MAKE_IMMUTABLE freezes it.
        if (!this.items_.isModifiable()) {
            this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
        }
        this.items_.add(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static ConfigResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigResponse();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list before the message is shared. After this, an add on the same
                // list throws UnsupportedOperationException instead of changing a built message.
                this.items_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ConfigResponse other = (ConfigResponse) arg1;
                // The other message's version is taken only when it is nonzero.
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                // Each flag is its own presence marker, so the merged needClear is the logical OR
                // of the two values.
                this.needClear_ = visitor.visitBoolean(this.needClear_, this.needClear_, other.needClear_, other.needClear_);
                // The other message's items are appended after this message's own items. Entries
                // are not matched or merged by key.
                this.items_ = visitor.visitList(this.items_, other.items_);
                break;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // 8 and 16 = fields 1 and 2 as varints; 26 = field 3, one ConfigItem message.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.version_ = input.readInt32();
                        } else if (tag == 16) {
                            this.needClear_ = input.readBool();
                        } else if (tag == 26) {
                            // Each tag 26 appends one item, so items keep their wire order and
                            // repeated tags add entries rather than replace them.
                            if (!this.items_.isModifiable()) {
                                this.items_ = GeneratedMessageLite.mutableCopy(this.items_);
                            }
                            // readMessage reads the length prefix, limits the stream to that many
                            // bytes, and parses one ConfigItem with the nested parser.
                            this.items_.add(input.readMessage(ConfigItem.parser(), extensionRegistry));
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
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
                    synchronized (ConfigResponse.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigResponse, Builder> {
        private Builder() {
            super(ConfigResponse.DEFAULT_INSTANCE);
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            ((ConfigResponse) this.instance).setVersion(value);
            return this;
        }

        public Builder setNeedClear(boolean value) {
            copyOnWrite();
            ((ConfigResponse) this.instance).setNeedClear(value);
            return this;
        }

        /**
         * Stores builderForValue.build(). Later setters on that builder work on a copy, so they do
         * not reach the stored item.
         */
        public Builder addItems(ConfigItem.Builder builderForValue) {
            copyOnWrite();
            ((ConfigResponse) this.instance).addItems(builderForValue.build());
            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in the same order the parse loop reads them. A zero version and a
        // false needClear are skipped, so an empty response encodes to zero bytes.
        if (this.version_ != 0) {
            output.writeInt32(1, this.version_);
        }
        if (this.needClear_) {
            output.writeBool(2, this.needClear_);
        }
        // Each item is written under field 3 as a tag, a length and the item's own bytes. A 6-byte
        // item therefore takes 8 bytes.
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(3, this.items_.get(i));
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.version_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, this.version_);
        }
        if (this.needClear_) {
            size += CodedOutputStream.computeBoolSize(2, this.needClear_);
        }
        // computeMessageSize adds the tag byte and the length varint to each item's own size. For
        // version 3, needClear true and one 6-byte item, the total is 2 + 2 + 8 = 12.
        for (int i = 0; i < this.items_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, this.items_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }
}
