/*
 * Parses, sizes and serializes a message holding up to five nested sub-messages, one of type
 * PrimaryPart and four of type SecondaryPart, in protocol buffer wire format. The parsing
 * constructor reads tags until the input ends, fills each field it finds and records that field's
 * presence as one bit of bitField0. Bytes for tags it does not handle are copied into
 * unknownFields. getSerializedSize and writeTo check the same bits, so only fields that were read
 * are sized and written, followed by the kept unknown bytes.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.Objects;

public final class MessageOptions extends BaseMessage {
    public static final MessageParser parser = new MessageParser(2);
    /**
     * Shared empty instance: every part points at its type's default and bitField0 stays 0, so
     * none of the five fields is ever sized or written for it.
     */
    public static final MessageOptions defaultInstance;

    static {
        defaultInstance = new MessageOptions();
        defaultInstance.firstPart = PrimaryPart.defaultInstance;
        SecondaryPart secondaryDefault = SecondaryPart.defaultInstance;
        defaultInstance.secondPart = secondaryDefault;
        defaultInstance.thirdPart = secondaryDefault;
        defaultInstance.fourthPart = secondaryDefault;
        defaultInstance.fifthPart = secondaryDefault;
    }

    /**
     * -1 means not yet computed; isInitialized stores 1 here.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; getSerializedSize stores its result here and never clears it.
     */
    public int memoizedSize = -1;
    public ByteString unknownFields;
    public PrimaryPart firstPart;
    public SecondaryPart secondPart;
    /**
     * Presence bits: 1 firstPart, 2 secondPart, 4 thirdPart, 8 fourthPart, 16 fifthPart; for
     * example a value of 5 means only firstPart and thirdPart were read.
     */
    public int bitField0;
    public SecondaryPart thirdPart;
    public SecondaryPart fourthPart;
    public SecondaryPart fifthPart;

    /**
     * Reads until readTag returns 0 or a field cannot be skipped. Each tag is the field number
     * shifted left three bits plus wire type 2 (length-delimited), so 10, 18, 26, 34 and 42 are
     * fields 1 to 5; for example 26 = 3 << 3 | 2.
     */
    public MessageOptions(ProtoInput input, ExtensionRegistryLite extensionRegistry) {
        this.firstPart = PrimaryPart.defaultInstance;
        SecondaryPart secondaryDefault = SecondaryPart.defaultInstance;
        this.secondPart = secondaryDefault;
        this.thirdPart = secondaryDefault;
        this.fourthPart = secondaryDefault;
        this.fifthPart = secondaryDefault;
        // Skipped unknown fields are written through output into this buffer, which becomes
        // unknownFields once parsing stops, whether it stops normally or by exception.
        ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
        ProtoOutput output = ProtoOutput.newInstance(unknownFieldsBuilder, 1);
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        default:
                            // Unknown fields are kept; a field that cannot be skipped ends parsing.
                            if(!input.skipField(tag, output)) {
                                done = true;
                            }
                            break;
                        case 0:
                            done = true;
                            break;
                        case 10:
                        {
                            PartBuilder subBuilder = null;
                            // If field 1 already appeared earlier in the stream, its old value is
                            // copied into a builder before readMessage replaces the field, and the
                            // new value is then merged over it, so repeated occurrences combine
                            // instead of the last one replacing the rest.
                            if((this.bitField0 & 1) == 1) {
                                PrimaryPart partialResult = this.firstPart;
                                // A null field throws NullPointerException here instead of inside
                                // the builder.
                                Objects.requireNonNull(partialResult);
                                subBuilder = new PartBuilder(0);
                                subBuilder.mergePrimary(partialResult);
                            }
                            PrimaryPart result = this.firstPart = (PrimaryPart) input.readMessage(PrimaryPart.parser, extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergePrimary(result);
                                this.firstPart = subBuilder.buildPrimary();
                            }
                            // If readMessage throws, neither the field nor its bit changes.
                            this.bitField0 |= 1;
                            break;
                        }
                        case 18:
                        {
                            PartBuilder subBuilder2 = null;
                            // Same merge-on-repeat handling as field 1, using bit 2 and the
                            // SecondaryPart builder; fields 3, 4 and 5 below repeat it with bits
                            // 4, 8 and 16.
                            if((this.bitField0 & 2) == 2) {
                                SecondaryPart secondPart = this.secondPart;
                                Objects.requireNonNull(secondPart);
                                subBuilder2 = SecondaryPart.newBuilder(secondPart);
                            }
                            SecondaryPart secondPartResult = this.secondPart =
                                    (SecondaryPart) input.readMessage(SecondaryPart.parser, extensionRegistry);
                            if(subBuilder2 != null) {
                                subBuilder2.mergeSecondary(secondPartResult);
                                this.secondPart = subBuilder2.buildSecondary();
                            }
                            this.bitField0 |= 2;
                            break;
                        }
                        case 26:
                        {
                            PartBuilder subBuilder3 = null;
                            if((this.bitField0 & 4) == 4) {
                                SecondaryPart thirdPart = this.thirdPart;
                                Objects.requireNonNull(thirdPart);
                                subBuilder3 = SecondaryPart.newBuilder(thirdPart);
                            }
                            SecondaryPart thirdPartResult = this.thirdPart =
                                    (SecondaryPart) input.readMessage(SecondaryPart.parser, extensionRegistry);
                            if(subBuilder3 != null) {
                                subBuilder3.mergeSecondary(thirdPartResult);
                                this.thirdPart = subBuilder3.buildSecondary();
                            }
                            this.bitField0 |= 4;
                            break;
                        }
                        case 34:
                        {
                            PartBuilder subBuilder4 = null;
                            if((this.bitField0 & 8) == 8) {
                                SecondaryPart fourthPart = this.fourthPart;
                                Objects.requireNonNull(fourthPart);
                                subBuilder4 = SecondaryPart.newBuilder(fourthPart);
                            }
                            SecondaryPart fourthPartResult = this.fourthPart =
                                    (SecondaryPart) input.readMessage(SecondaryPart.parser, extensionRegistry);
                            if(subBuilder4 != null) {
                                subBuilder4.mergeSecondary(fourthPartResult);
                                this.fourthPart = subBuilder4.buildSecondary();
                            }
                            this.bitField0 |= 8;
                            break;
                        }
                        case 42:
                        {
                            PartBuilder subBuilder5 = null;
                            if((this.bitField0 & 16) == 16) {
                                SecondaryPart fifthPart = this.fifthPart;
                                Objects.requireNonNull(fifthPart);
                                subBuilder5 = SecondaryPart.newBuilder(fifthPart);
                            }
                            SecondaryPart fifthPartResult = this.fifthPart =
                                    (SecondaryPart) input.readMessage(SecondaryPart.parser, extensionRegistry);
                            if(subBuilder5 != null) {
                                subBuilder5.mergeSecondary(fifthPartResult);
                                this.fifthPart = subBuilder5.buildSecondary();
                            }
                            this.bitField0 |= 16;
                            break;
                        }
                    }
                } catch(InvalidMessageException e) {
                    // The exception carries this partly filled message, with whatever fields were
                    // read before the error.
                    e.partialMessage = this;
                    throw rethrow(e);
                } catch(IOException e) {
                    // Other I/O errors are wrapped so every parse failure leaves as an
                    // InvalidMessageException that still carries the partial message.
                    InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
                    wrapped.partialMessage = this;
                    throw rethrow(wrapped);
                }
            } catch(Throwable t) {
                // Before rethrowing, the unknown bytes gathered so far are flushed and stored, so
                // the partial message attached to the exception has unknownFields set; a flush
                // failure is ignored so the original throwable is the one rethrown.
                try {
                    output.flush();
                } catch(IOException ignored) {
                } finally {
                    this.unknownFields = unknownFieldsBuilder.toByteString();
                }

                // rethrow lets checked throwables pass through this constructor, which declares
                // none.
                throw rethrow(t);
            }
        }

        // Flushing before copying makes the copy include whatever output still holds.
        try {
            output.flush();
        } catch(IOException ignored) {
        }
        finally {
            this.unknownFields = unknownFieldsBuilder.toByteString();
        }

    }

    @Override
    public final boolean isInitialized() {
        // No field has contents to check here, so the answer is always true and the byte is only a
        // cache.
        if(this.memoizedIsInitialized == 1) {
            return true;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        // The field numbers used here must match the tags the parser accepts; with only bit 4 set
        // the total is computeMessageSize(3, thirdPart) plus the unknown byte count.
        if ((this.bitField0 & 1) == 1) {
            size += ProtoOutput.computeMessageSize(1, firstPart);
        }

        if((this.bitField0 & 2) == 2) {
            size += ProtoOutput.computeMessageSize(2, this.secondPart);
        }

        if((this.bitField0 & 4) == 4) {
            size += ProtoOutput.computeMessageSize(3, this.thirdPart);
        }

        if((this.bitField0 & 8) == 8) {
            size += ProtoOutput.computeMessageSize(4, this.fourthPart);
        }

        if((this.bitField0 & 16) == 16) {
            size += ProtoOutput.computeMessageSize(5, this.fifthPart);
        }

        // Unknown bytes are written back unchanged, so they count in full.
        size += this.unknownFields.size();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        // Returns an empty builder; toBuilder instead starts from a builder with this message
        // merged into it.
        return MessageOptionsBuilder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        MessageOptionsBuilder builder = MessageOptionsBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(ProtoOutput output) {
        // Computes and caches the size before any bytes are written; the returned value is not
        // used here.
        this.getSerializedSize();
        if ((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.firstPart);
        }

        if((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.secondPart);
        }

        if((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.thirdPart);
        }

        if((this.bitField0 & 8) == 8) {
            output.writeMessage(4, this.fourthPart);
        }

        if((this.bitField0 & 16) == 16) {
            output.writeMessage(5, this.fifthPart);
        }

        // Unknown fields follow the known ones, in the same byte order they were read.
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * Reflects bit 4, which is set only when field 3 was read.
     */
    public final boolean hasThirdPart() {
        return (this.bitField0 & 4) == 4;
    }

    /**
     * The five parts stay null here; only the static initializer gives them defaults, and only for
     * defaultInstance.
     */
    public MessageOptions() {
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Copies only the unknown bytes; the parts and bitField0 are not set by this constructor.
     */
    public MessageOptions(MessageOptionsBuilder builder) {
        this.unknownFields = builder.unknownFields;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased, so the throwable leaves unchanged; the declared
        // RuntimeException return is never produced and only lets callers write throw rethrow(t).
        throw (T)t;
    }
}
