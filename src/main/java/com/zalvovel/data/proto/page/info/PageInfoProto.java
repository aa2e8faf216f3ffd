/*
 * Protocol buffers lite message for one page: title, url, source, summary, author, image, date and
 * category strings plus an integer count, as fields 1 to 9. Callers create instances through
 * Builder, which copies on write and then uses the message's private setters. dynamicMethod
 * answers the runtime's requests for new instances, merging, stream parsing, the shared default
 * instance and a lazily created parser. writeTo and getSerializedSize skip every field still at
 * its default of empty string or zero, and the computed size is memoized.
 */
package com.zalvovel.data.proto.page.info;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PageInfoProto {

    /**
     * Shared type of the message and its builder; it declares no accessors of its own.
     */
    public interface PageInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class PageInfo extends GeneratedMessageLite<PageInfo, PageInfo.Builder> implements PageInfoOrBuilder {
        /**
         * Shared empty message, frozen in the static block, used as the builder's starting point
         * and as the parser's prototype.
         */
        private static final PageInfo DEFAULT_INSTANCE = new PageInfo();
        /**
         * Volatile so that the double-checked creation in GET_PARSER hands other threads a fully
         * built parser.
         */
        private static volatile Parser<PageInfo> PARSER;
        /**
         * Strings start empty and count starts at zero; these defaults count as unset and are
         * never written.
         */
        private String author_ = "";
        private String category_ = "";
        private int count_;
        private String date_ = "";
        private String image_ = "";
        private String source_ = "";
        private String summary_ = "";
        private String title_ = "";
        private String url_ = "";

        private PageInfo() {
        }

        public String getTitle() {
            return this.title_;
        }

        /**
         * Rejects null because empty string is the stored default; only Builder calls this and the
         * other private setters.
         */
        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.title_ = value;
        }

        public String getUrl() {
            return this.url_;
        }

        private void setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.url_ = value;
        }

        /**
         * source_ has no setter; it is filled only by parsing or merging.
         */
        public String getSource() {
            return this.source_;
        }

        public String getSummary() {
            return this.summary_;
        }

        private void setSummary(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.summary_ = value;
        }

        public String getAuthor() {
            return this.author_;
        }

        private void setAuthor(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.author_ = value;
        }

        public String getImage() {
            return this.image_;
        }

        private void setImage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.image_ = value;
        }

        public String getDate() {
            return this.date_;
        }

        private void setDate(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.date_ = value;
        }

        public String getCategory() {
            return this.category_;
        }

        private void setCategory(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.category_ = value;
        }

        /**
         * Zero is accepted and is treated as unset when writing.
         */
        private void setCount(int value) {
            this.count_ = value;
        }

        /**
         * The builder starts from the shared default instance and copies it before the first
         * change.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean z = true;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PageInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Each visitString call passes a has-value flag for both sides, with non-empty
                // meaning set. A merge visitor keeps this message's value unless the other one is
                // non-empty: title "a" merged with "" stays "a", while "" merged with "b" becomes
                // "b".
                case VISIT:
                    PageInfo other = (PageInfo) arg1;
                    this.title_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.title_.isEmpty(), this.title_, true ^ other.title_.isEmpty(), other.title_);
                    this.url_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.url_.isEmpty(), this.url_, true ^ other.url_.isEmpty(), other.url_);
                    this.source_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.source_.isEmpty(), this.source_, true ^ other.source_.isEmpty(), other.source_);
                    this.summary_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.summary_.isEmpty(), this.summary_, true ^ other.summary_.isEmpty(), other.summary_);
                    this.author_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.author_.isEmpty(), this.author_, true ^ other.author_.isEmpty(), other.author_);
                    this.image_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.image_.isEmpty(), this.image_, true ^ other.image_.isEmpty(), other.image_);
                    this.date_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.date_.isEmpty(), this.date_, true ^ other.date_.isEmpty(), other.date_);
                    this.category_ = ((GeneratedMessageLite.Visitor) arg0).visitString(true ^ this.category_.isEmpty(), this.category_, true ^ other.category_.isEmpty(), other.category_);
                    // Count follows the same rule, with zero meaning unset.
                    this.count_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.count_ != 0, this.count_, other.count_ == 0 ? false : z, other.count_);
                    if (arg0 == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    break;
                case MERGE_FROM_STREAM:
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Loops until tag 0, the end of input, or until skipField returns false for an
                    // end-group tag. Each tag is the field number times 8 plus the wire type. For
                    // example, 10 is field 1 length-delimited (1*8+2), 50 is field 6 (image), and
                    // 72 is field 9 (count) as a varint (9*8+0).
                    while (!done) {
                        try {
                            int tag = ((CodedInputStream) arg0).readTag();
                            if (tag != 0) {
                                if (tag != 10) {
                                    if (tag != 18) {
                                        if (tag != 26) {
                                            if (tag == 34) {
                                                this.summary_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                            } else if (tag == 42) {
                                                this.author_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                            } else if (tag != 50) {
                                                if (tag == 58) {
                                                    this.date_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                                } else if (tag == 66) {
                                                    this.category_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                                } else if (tag != 72) {
                                                    // Unknown tags are skipped, so input with extra
                                                    // fields still parses.
                                                    if (!((CodedInputStream) arg0).skipField(tag)) {
                                                        done = true;
                                                    }
                                                } else {
                                                    this.count_ = ((CodedInputStream) arg0).readInt32();
                                                }
                                            } else {
                                                this.image_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                            }
                                        } else {
                                            this.source_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                        }
                                    } else {
                                        this.url_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                    }
                                } else {
                                    this.title_ = ((CodedInputStream) arg0).readStringRequireUtf8();
                                }
                            } else {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown unchecked and carry this partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Other I/O failures are wrapped the same way, as an
                            // InvalidProtocolBufferException with the partial message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // falls through to return the default instance
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking, so the parser is created once even when several
                    // threads ask for it at the same time.
                    if (PARSER == null) {
                        synchronized (PageInfo.class) {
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
            // Freezes the shared default so that builders must copy it before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Each setter calls copyOnWrite first, so neither the shared default nor an already built
         * message is changed in place. It then forwards to the private setter, which throws
         * NullPointerException for a null string.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PageInfo, Builder> implements PageInfoOrBuilder {
            private Builder() {
                super(PageInfo.DEFAULT_INSTANCE);
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setTitle(value);
                return this;
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setUrl(value);
                return this;
            }

            public Builder setSummary(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setSummary(value);
                return this;
            }

            public Builder setAuthor(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setAuthor(value);
                return this;
            }

            public Builder setImage(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setImage(value);
                return this;
            }

            public Builder setDate(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setDate(value);
                return this;
            }

            public Builder setCategory(String value) {
                copyOnWrite();
                ((PageInfo) this.instance).setCategory(value);
                return this;
            }

            public Builder setCount(int value) {
                copyOnWrite();
                ((PageInfo) this.instance).setCount(value);
                return this;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in ascending number order and leaves out defaults, so a message with
            // every field at its default writes zero bytes.
            if (!this.title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!this.url_.isEmpty()) {
                output.writeString(2, getUrl());
            }
            if (!this.source_.isEmpty()) {
                output.writeString(3, getSource());
            }
            if (!this.summary_.isEmpty()) {
                output.writeString(4, getSummary());
            }
            if (!this.author_.isEmpty()) {
                output.writeString(5, getAuthor());
            }
            if (!this.image_.isEmpty()) {
                output.writeString(6, getImage());
            }
            if (!this.date_.isEmpty()) {
                output.writeString(7, getDate());
            }
            if (!this.category_.isEmpty()) {
                output.writeString(8, getCategory());
            }
            int i = this.count_;
            if (i != 0) {
                output.writeInt32(9, i);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; later calls return the stored value.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.title_.isEmpty()) {
                // computeStringSize counts the tag, the length prefix and the UTF-8 bytes: a title
                // of "abc" adds 1 + 1 + 3 = 5 bytes.
                size2 = 0 + CodedOutputStream.computeStringSize(1, getTitle());
            }
            if (!this.url_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getUrl());
            }
            if (!this.source_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getSource());
            }
            if (!this.summary_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getSummary());
            }
            if (!this.author_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(5, getAuthor());
            }
            if (!this.image_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(6, getImage());
            }
            if (!this.date_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(7, getDate());
            }
            if (!this.category_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(8, getCategory());
            }
            int i = this.count_;
            if (i != 0) {
                // A count of 5 adds 2 bytes, the one-byte tag 72 plus one varint byte; a negative
                // count takes 10 varint bytes plus the tag.
                size2 += CodedOutputStream.computeInt32Size(9, i);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }
    }
}
