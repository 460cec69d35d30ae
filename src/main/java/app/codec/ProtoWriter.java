/*
 * Writes objects in the protobuf wire format to an OutputStream, acting as the encoders.Emitter
 * that object encoders call back into. encodeValue picks a wire form from the value's runtime
 * type. Plain values are written directly, while other objects go to a registered Initializer, a
 * ValueEncoder or the fallback encoder. Nested messages get a length prefix by running their
 * encoder twice: first into a counting stream to learn the size, then into the real output. The
 * output field is swapped and restored around the first run.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import components.ComponentFactory;
import protoencoding.LengthCountingOutputStream;
import protoencoding.ValueEncoderContext;

public final class ProtoWriter implements encoders.Emitter {
   public static final encoders.FieldDescriptor KEY_DESCRIPTOR;
   public static final MapEntryEncoder DEFAULT_CONFIG;
   public static final encoders.FieldDescriptor VALUE_DESCRIPTOR;
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   /**
    * Used for an object whose class is in neither map and which is neither Countable nor an Enum.
    */
   public final encoders.Initializer<Object> fallbackEncoder;
   /**
    * Looked up by the value's exact runtime class, so a subclass of a registered class does not
    * match.
    */
   public final Map<Class<?>, encoders.Initializer<?>> objectEncoders;
   /**
    * This is the current sink; encodeNested swaps in a counter while it measures.
    */
   public OutputStream output;
   /**
    * One context is reused for every ValueEncoder call and is reset with the field and skip flag
    * just before each call.
    */
   public final ValueEncoderContext valueEncoderContext = new ValueEncoderContext(this, 1);
   public final Map<Class<?>, encoders.ValueEncoder<?>> valueEncoders;

   static {
      Signedness signedness = Signedness.DEFAULT;
      ProtoFieldImpl keyField = new ProtoFieldImpl(1, signedness);
      HashMap keyProperties = new HashMap<>();
      keyProperties.put(ProtoField.class, keyField);
      KEY_DESCRIPTOR = new encoders.FieldDescriptor("key", ComponentFactory.immutableCopy(keyProperties));
      ProtoFieldImpl valueField = new ProtoFieldImpl(2, signedness);
      HashMap valueProperties = new HashMap<>();
      valueProperties.put(ProtoField.class, valueField);
      VALUE_DESCRIPTOR = new encoders.FieldDescriptor("value", ComponentFactory.immutableCopy(valueProperties));
      DEFAULT_CONFIG = MapEntryEncoder.INSTANCE;
   }

   public ProtoWriter(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, encoders.Initializer initializer) {
      this.output = byteArrayOutputStream;
      this.objectEncoders = map;
      this.valueEncoders = map2;
      this.fallbackEncoder = initializer;
   }

   /**
    * Writes the config at top level, with no tag or length prefix, through the encoder registered
    * for ImmutableConfig.
    */
   public final void encodeInternal(ImmutableConfig immutableConfig) throws IOException {
      encoders.Initializer encoder = this.objectEncoders.get(ImmutableConfig.class);
      if(encoder == null) {
         Class configClass = ImmutableConfig.class;
         String className = String.valueOf(configClass);
         // 15 is the length of "No encoder for ", so the builder is sized for the whole message,
         // for example "No encoder for class app.codec.ImmutableConfig".
         int capacity = className.length() + 15;
         String message = android.support.v4.media.a_2.b(new StringBuilder(capacity), "No encoder for ", className);
         throw new encoders.EncodingException(message);
      } else {
         encoder.encode(immutableConfig, this);
      }
   }

   public final void encodeInt32(encoders.FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
      if(!skipDefault || value != 0) {
         ProtoField annotation = fieldDescriptor.getProperty(ProtoField.class);
         if(annotation != null) {
            ProtoField protoField = annotation;
            int ordinal = protoField.intEncoding.ordinal();
            if(ordinal != 0) {
               if(ordinal != 1) {
                  if(ordinal != 2) {
                     return;
                  }

                  // Wire type 5: tag 2 gives key 21, and value 1 follows as 01 00 00 00.
                  this.writeVarint32(protoField.tag << 3 | 5);
                  this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
               } else {
                  // Zigzag encoding for signed values.
                  this.writeVarint32(protoField.tag << 3);
                  // Both + and >> bind tighter than ^, so this is (2*value) ^ (value >> 31): -1
                  // becomes 1, 1 becomes 2, -2 becomes 3.
                  this.writeVarint32(value + value ^ value >> 31);
               }
            } else {
               this.writeVarint32(protoField.tag << 3);
               // A negative value is written from its unsigned 32-bit pattern, which takes five
               // bytes.
               this.writeVarint32(value);
            }

         } else {
            throw new encoders.EncodingException("Field has no @Protobuf config");
         }
      }
   }

   /**
    * Follows the same rules as encodeInt32 for 64-bit values. The fixed form is wire type 1 with
    * eight bytes.
    */
   public final void encodeInt64(encoders.FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
      if(!skipDefault || value != 0L) {
         ProtoField annotation = fieldDescriptor.getProperty(ProtoField.class);
         if(annotation != null) {
            ProtoField protoField = annotation;
            int ordinal = protoField.intEncoding.ordinal();
            if(ordinal != 0) {
               if(ordinal != 1) {
                  if(ordinal != 2) {
                     return;
                  }

                  this.writeVarint32(protoField.tag << 3 | 1);
                  this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
               } else {
                  // Zigzag encoding for signed values.
                  this.writeVarint32(protoField.tag << 3);
                  // Computes (value >> 63) ^ (2*value): -3 becomes 5 and 3 becomes 6.
                  this.writeVarint64(value >> 63 ^ value + value);
               }
            } else {
               this.writeVarint32(protoField.tag << 3);
               this.writeVarint64(value);
            }

         } else {
            throw new encoders.EncodingException("Field has no @Protobuf config");
         }
      }
   }

   public static int fieldNumber(encoders.FieldDescriptor fieldDescriptor) {
      ProtoField annotation = fieldDescriptor.getProperty(ProtoField.class);
      if(annotation != null) {
         return annotation.tag;
      } else {
         throw new encoders.EncodingException("Field has no @Protobuf config");
      }
   }

   /**
    * Emits seven bits at a time, low group first, with the high bit set on every byte but the
    * last; 300 gives 0xAC 0x02. The unsigned shift makes a negative value stop after five bytes.
    */
   public final void writeVarint32(int value) throws IOException {
      while((value & -128) != 0) {
         this.output.write(value & 127 | 128);
         value >>>= 7;
      }

      this.output.write(value & 127);
   }

   /**
    * Uses the same scheme for 64 bits, so a negative value takes ten bytes.
    */
   public final void writeVarint64(long value) throws IOException {
      while((-128L & value) != 0L) {
         this.output.write((int)value & 127 | 128);
         value >>>= 7;
      }

      this.output.write((int)value & 127);
   }

   @Override
   public final encoders.Emitter add(encoders.FieldDescriptor fieldDescriptor, Object value) throws IOException {
      // add, addInt and addLong all pass true, so a zero or empty field is left out. Each returns
      // this for chaining.
      encodeValue(fieldDescriptor, value, true);
      return this;
   }

   @Override
   public final encoders.Emitter addInt(encoders.FieldDescriptor fieldDescriptor, int i) throws IOException {
      encodeInt32(fieldDescriptor, i, true);
      return this;
   }

   @Override
   public final encoders.Emitter addLong(encoders.FieldDescriptor fieldDescriptor, long j) throws IOException {
      encodeInt64(fieldDescriptor, j, true);
      return this;
   }

   /**
    * z is the skip-default flag, and a null value writes nothing. Double and Float are tested
    * before Number so they keep their fixed 8- and 4-byte forms instead of being cut down to a
    * long.
    */
   public final void encodeValue(encoders.FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
      if (obj != null) {
         if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            if (!z || charSequence.length() != 0) {
               writeVarint32(fieldNumber(fieldDescriptor) << 3 | 2);
               byte[] bytes = charSequence.toString().getBytes(UTF_8);
               writeVarint32(bytes.length);
               this.output.write(bytes);
            }
        } else if (obj instanceof Collection) {
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                // Each element becomes its own field under the same tag with skipping off, so zero
                // or empty elements still appear.
                encodeValue(fieldDescriptor, it.next(), false);
            }
        } else if (obj instanceof Map) {
            for (java.util.Map.Entry entry : (Set<java.util.Map.Entry>) ((Map) obj).entrySet()) {
                // Every entry becomes a length-prefixed nested message under this field's tag,
                // written even when it encodes to nothing.
                encodeNested(DEFAULT_CONFIG, fieldDescriptor, entry, false);
            }
        } else if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            // -0.0 equals 0.0, so negative zero is skipped too.
            if (!z || doubleValue != 0.0d) {
                writeVarint32(fieldNumber(fieldDescriptor) << 3 | 1);
                this.output.write(
                        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!z || floatValue != 0.0f) {
                writeVarint32(fieldNumber(fieldDescriptor) << 3 | 5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
        } else if (obj instanceof Number) {
            encodeInt64(fieldDescriptor, ((Number) obj).longValue(), z);
        } else if (obj instanceof Boolean) {
            encodeInt32(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
        } else if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (!z || bArr.length != 0) {
                writeVarint32(fieldNumber(fieldDescriptor) << 3 | 2);
                writeVarint32(bArr.length);
                this.output.write(bArr);
            }
        } else {
            encoders.Initializer initializer = this.objectEncoders.get(obj.getClass());
            if (initializer != null) {
                encodeNested(initializer, fieldDescriptor, obj, z);
                return;
            }
            encoders.ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                this.valueEncoderContext.reset(fieldDescriptor, z);
                valueEncoder.encode(obj, this.valueEncoderContext);
            } else if (obj instanceof Countable) {
                // Countable and Enum always pass true, so a count of 0 or an ordinal-0 constant is
                // never written, whatever z says.
                encodeInt32(fieldDescriptor, ((Countable) obj).getCount(), true);
            } else if (obj instanceof Enum) {
                encodeInt32(fieldDescriptor, ((Enum) obj).ordinal(), true);
            } else {
                encodeNested(this.fallbackEncoder, fieldDescriptor, obj, z);
            }
        }
    }
   }

   /**
    * The encoder must write the same bytes on both runs, or the length prefix will not match what
    * follows. With z set, a message that encodes to zero bytes is left out entirely.
    */
   public final void encodeNested(encoders.Initializer object, encoders.FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        long length;
        // First pass only measures the encoded size, which prefixes the message.
        try (LengthCountingOutputStream counter = new LengthCountingOutputStream(1)) {
            OutputStream outputStream = this.output;
            this.output = counter;
            try {
                object.encode(obj, this);
            } finally {
                // Restoring the output in finally means a failing encoder does not leave the
                // counter as the output.
                this.output = outputStream;
            }
            length = counter.getLength();
        }
        if (z && length == 0L) {
            return;
        }
        // Writes the key with wire type 2, then the measured length as a varint, then the real
        // encoding.
        writeVarint32((fieldNumber(fieldDescriptor) << 3) | 2);
        writeVarint64(length);
        object.encode(obj, this);
    }
}
