/*
 * Defines the patch report request as a protobuf lite message that holds a repeated nested
 * PatchInfo message; the outer class only groups them. A caller fills a PatchReportRequest.Builder
 * with the scalar fields and calls addPatchInfo once per PatchInfo.Builder. writeTo and
 * getSerializedSize then walk fields 1 to 5 in order, writing each PatchInfo as a length-delimited
 * entry. Incoming bytes go through parseFrom into dynamicMethod's MERGE_FROM_STREAM branch, which
 * hands each entry to PatchInfo.parser(). The patchInfo list is copied from the shared empty list
 * on the first add and frozen when the message is made immutable.
 */
package com.protocol.server.api.upgrade.patch.report;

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
 * Holder for the PatchReportRequest message (pid 03200102): 1 versionCode, 2 packageName, 3 type,
 * 4 subType, 5 repeated PatchInfo{1 packageName, 2 baseVersion, 3 code, 4 targetVersion, 5 result}.
 */
public final class PatchReportRequestProto {

    /**
     * Marker interface with no accessors, implemented by both the message and its Builder.
     */
    public interface PatchReportRequestOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class PatchReportRequest extends GeneratedMessageLite<PatchReportRequest, PatchReportRequest.Builder> implements PatchReportRequestOrBuilder {
        /**
         * Frozen prototype behind newBuilder, parseFrom and the lazily built PARSER.
         */
        private static final PatchReportRequest DEFAULT_INSTANCE = new PatchReportRequest();
        private static volatile Parser<PatchReportRequest> PARSER;
        private int versionCode_;
        /**
         * The empty string, not null, is the unset value. The setter rejects null and writeTo
         * skips an empty name.
         */
        private String packageName_ = "";
        private int type_;
        private int subType_;
        /**
         * Shared empty list until the first add, which swaps in a modifiable copy.
         */
        private Internal.ProtobufList<PatchInfo> patchInfo_ = emptyProtobufList();

        private PatchReportRequest() {
        }

        public interface PatchInfoOrBuilder extends MessageLiteOrBuilder {
        }

        /**
         * One patch entry. The outer message stores these in order, and during the outer decode
         * each one is parsed separately by parser().
         */
        public static final class PatchInfo extends GeneratedMessageLite<PatchInfo, PatchInfo.Builder> implements PatchInfoOrBuilder {
            private static final PatchInfo DEFAULT_INSTANCE = new PatchInfo();
            private static volatile Parser<PatchInfo> PARSER;
            /**
             * Separate from the outer message's packageName_. Each one is encoded inside its own
             * message.
             */
            private String packageName_ = "";
            private int baseVersion_;
            private int code_;
            private int targetVersion_;
            private int result_;

            private PatchInfo() {
            }

            public String getPackageName() {
                return this.packageName_;
            }

            /**
             * Null is refused so every later isEmpty check and string write has a value to work
             * on.
             */
            private void setPackageName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.packageName_ = value;
            }

            public int getBaseVersion() {
                return this.baseVersion_;
            }

            private void setBaseVersion(int value) {
                this.baseVersion_ = value;
            }

            public int getCode() {
                return this.code_;
            }

            private void setCode(int value) {
                this.code_ = value;
            }

            public int getTargetVersion() {
                return this.targetVersion_;
            }

            private void setTargetVersion(int value) {
                this.targetVersion_ = value;
            }

            public int getResult() {
                return this.result_;
            }

            private void setResult(int value) {
                this.result_ = value;
            }

            /**
             * The builder starts from the frozen prototype, and its first setter copies it.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * The outer MERGE_FROM_STREAM passes this to readMessage for each field 5 entry.
             */
            public static Parser<PatchInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new PatchInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        PatchInfo other = (PatchInfo) arg1;
                        // Each field follows the same merge rule: a non-empty string or nonzero
                        // int on the other side replaces this side's value, while an empty or zero
                        // one leaves it alone. So merging cannot reset a field to 0.
                        this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                        this.baseVersion_ = visitor.visitInt(this.baseVersion_ != 0, this.baseVersion_, other.baseVersion_ != 0, other.baseVersion_);
                        this.code_ = visitor.visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                        this.targetVersion_ = visitor.visitInt(this.targetVersion_ != 0, this.targetVersion_, other.targetVersion_ != 0, other.targetVersion_);
                        this.result_ = visitor.visitInt(this.result_ != 0, this.result_, other.result_ != 0, other.result_);
                        break;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                // A tag is (field number << 3) | wire type: 10 = field 1 text,
                                // 16, 24, 32 and 40 = fields 2 to 5 as varints.
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    // Invalid UTF-8 makes this throw, and the catch below wraps
                                    // the error in a RuntimeException carrying the partial
                                    // PatchInfo.
                                    this.packageName_ = input.readStringRequireUtf8();
                                } else if (tag == 16) {
                                    // If a field repeats, only the last value read is kept.
                                    this.baseVersion_ = input.readInt32();
                                } else if (tag == 24) {
                                    this.code_ = input.readInt32();
                                } else if (tag == 32) {
                                    this.targetVersion_ = input.readInt32();
                                } else if (tag == 40) {
                                    this.result_ = input.readInt32();
                                } else if (!input.skipField(tag)) {
                                    // Unknown tags are skipped instead of failing the parse. An
                                    // end-group tag makes skipField return false, which stops the
                                    // loop.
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
                            // Double-checked locking. The volatile read skips the lock once the
                            // parser exists.
                            synchronized (PatchInfo.class) {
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
                // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in
                // textual order and the field comes first.
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class Builder extends GeneratedMessageLite.Builder<PatchInfo, Builder> implements PatchInfoOrBuilder {
                private Builder() {
                    super(PatchInfo.DEFAULT_INSTANCE);
                }

                public Builder setPackageName(String value) {
                    // copyOnWrite runs before each setter, so a message already returned by
                    // build() stays unchanged.
                    copyOnWrite();
                    ((PatchInfo) this.instance).setPackageName(value);
                    return this;
                }

                public Builder setBaseVersion(int value) {
                    copyOnWrite();
                    ((PatchInfo) this.instance).setBaseVersion(value);
                    return this;
                }

                public Builder setCode(int value) {
                    copyOnWrite();
                    ((PatchInfo) this.instance).setCode(value);
                    return this;
                }

                public Builder setTargetVersion(int value) {
                    copyOnWrite();
                    ((PatchInfo) this.instance).setTargetVersion(value);
                    return this;
                }

                public Builder setResult(int value) {
                    copyOnWrite();
                    ((PatchInfo) this.instance).setResult(value);
                    return this;
                }
            }

            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                // Example: packageName "p", baseVersion 10, code 0, targetVersion 12, result 1
                // writes 0x0A 0x01 'p', 0x10 0x0A, 0x20 0x0C, 0x28 0x01, nine bytes. code is
                // skipped because it is zero.
                if (!this.packageName_.isEmpty()) {
                    output.writeString(1, this.packageName_);
                }
                if (this.baseVersion_ != 0) {
                    output.writeInt32(2, this.baseVersion_);
                }
                if (this.code_ != 0) {
                    output.writeInt32(3, this.code_);
                }
                if (this.targetVersion_ != 0) {
                    output.writeInt32(4, this.targetVersion_);
                }
                if (this.result_ != 0) {
                    output.writeInt32(5, this.result_);
                }
            }

            @Override
            public int getSerializedSize() {
                // -1 means no size is cached yet. For the PatchInfo traced above the sum is 3 + 2
                // + 2 + 2 = 9, and that value is kept for later calls.
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (!this.packageName_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.packageName_);
                }
                if (this.baseVersion_ != 0) {
                    // A negative int32 is sign-extended to a ten-byte varint, so a baseVersion of
                    // -1 adds 11 bytes rather than 2.
                    size += CodedOutputStream.computeInt32Size(2, this.baseVersion_);
                }
                if (this.code_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.code_);
                }
                if (this.targetVersion_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.targetVersion_);
                }
                if (this.result_ != 0) {
                    size += CodedOutputStream.computeInt32Size(5, this.result_);
                }
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * The private setters are reached only through the Builder, after copyOnWrite.
         */
        private void setVersionCode(int value) {
            this.versionCode_ = value;
        }

        private void setPackageName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.packageName_ = value;
        }

        private void setType(int value) {
            this.type_ = value;
        }

        public int getSubType() {
            return this.subType_;
        }

        private void setSubType(int value) {
            this.subType_ = value;
        }

        /**
         * Returns a read-only view, so callers cannot add or remove entries through it.
         */
        public List<PatchInfo> getPatchInfoList() {
            return Collections.unmodifiableList(this.patchInfo_);
        }

        /**
         * Null entries are refused before the list is touched, so a failed add leaves the list as
         * it was.
         */
        private void addPatchInfo(PatchInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The first add replaces the shared empty list with a modifiable copy. Later adds
            // reuse it until MAKE_IMMUTABLE freezes it.
            if (!this.patchInfo_.isModifiable()) {
                this.patchInfo_ = GeneratedMessageLite.mutableCopy(this.patchInfo_);
            }
            this.patchInfo_.add(value);
        }

        /**
         * toBuilder on the frozen prototype reaches NEW_BUILDER below.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Decodes a complete byte array starting from the prototype. Malformed input surfaces as
         * InvalidProtocolBufferException.
         */
        public static PatchReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PatchReportRequest();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // The list is the only field that needs freezing. After this, an add on the
                    // same list throws UnsupportedOperationException.
                    this.patchInfo_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    PatchReportRequest other = (PatchReportRequest) arg1;
                    // The scalars and the package name follow the same non-default-wins rule as
                    // PatchInfo.
                    this.versionCode_ = visitor.visitInt(this.versionCode_ != 0, this.versionCode_, other.versionCode_ != 0, other.versionCode_);
                    this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                    this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                    this.subType_ = visitor.visitInt(this.subType_ != 0, this.subType_, other.subType_ != 0, other.subType_);
                    // The other message's entries are appended after this message's own. Entries
                    // are not matched by package name.
                    this.patchInfo_ = visitor.visitList(this.patchInfo_, other.patchInfo_);
                    break;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // 8, 24 and 32 = fields 1, 3 and 4 as varints; 18 = field 2 text;
                            // 42 = field 5, one PatchInfo message.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.versionCode_ = input.readInt32();
                            } else if (tag == 18) {
                                this.packageName_ = input.readStringRequireUtf8();
                            } else if (tag == 24) {
                                this.type_ = input.readInt32();
                            } else if (tag == 32) {
                                this.subType_ = input.readInt32();
                            } else if (tag == 42) {
                                // Each tag 42 appends one PatchInfo, so repeated entries keep
                                // their wire order. Copying first leaves the shared empty list
                                // unwritten.
                                if (!this.patchInfo_.isModifiable()) {
                                    this.patchInfo_ = GeneratedMessageLite.mutableCopy(this.patchInfo_);
                                }
                                // readMessage limits the stream to the entry's length prefix and
                                // parses it with the nested parser. The extension registry is
                                // passed through unchanged.
                                this.patchInfo_.add(input.readMessage(PatchInfo.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partial message is attached, so a caller that unwraps the cause
                            // can still inspect the fields read before the error.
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
                        synchronized (PatchReportRequest.class) {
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
            // Also freezes the prototype's list, since MAKE_IMMUTABLE above calls
            // patchInfo_.makeImmutable().
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable front for the request. Each setter writes into the builder's own instance after
         * copyOnWrite, and build() hands that instance out frozen.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PatchReportRequest, Builder> implements PatchReportRequestOrBuilder {
            private Builder() {
                super(PatchReportRequest.DEFAULT_INSTANCE);
            }

            public Builder setVersionCode(int value) {
                copyOnWrite();
                ((PatchReportRequest) this.instance).setVersionCode(value);
                return this;
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                ((PatchReportRequest) this.instance).setPackageName(value);
                return this;
            }

            public Builder setType(int value) {
                copyOnWrite();
                ((PatchReportRequest) this.instance).setType(value);
                return this;
            }

            public Builder setSubType(int value) {
                copyOnWrite();
                ((PatchReportRequest) this.instance).setSubType(value);
                return this;
            }

            /**
             * Stores builderForValue.build(). Later changes to that builder go to a copy and do
             * not alter the stored entry.
             */
            public Builder addPatchInfo(PatchInfo.Builder builderForValue) {
                copyOnWrite();
                ((PatchReportRequest) this.instance).addPatchInfo(builderForValue.build());
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Uses the same field order as the parse loop: fields 1 to 4 when they are not
            // default, then each PatchInfo under field 5 in list order.
            if (this.versionCode_ != 0) {
                output.writeInt32(1, this.versionCode_);
            }
            if (!this.packageName_.isEmpty()) {
                output.writeString(2, this.packageName_);
            }
            if (this.type_ != 0) {
                output.writeInt32(3, this.type_);
            }
            if (this.subType_ != 0) {
                output.writeInt32(4, this.subType_);
            }
            // An empty list writes nothing, so a request holding only defaults encodes to zero
            // bytes.
            for (int i = 0; i < this.patchInfo_.size(); i++) {
                output.writeMessage(5, this.patchInfo_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means nothing is cached yet. The first call sums every field, and later calls
            // return the stored total.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.versionCode_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.versionCode_);
            }
            if (!this.packageName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.packageName_);
            }
            if (this.type_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.type_);
            }
            if (this.subType_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, this.subType_);
            }
            // Each entry adds a tag byte, its length varint and its own size. One 9-byte PatchInfo
            // adds 11, and a versionCode of 100 adds 2 more.
            for (int i = 0; i < this.patchInfo_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, this.patchInfo_.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
}
