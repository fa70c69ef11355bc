/*
 * Builds Jackson writers and readers for a given Java type from one shared ObjectMapper. Method a
 * pairs an ObjectWriter with the stored media type b in a ResponseHandler, and method b wraps an
 * ObjectReader in a TimberLog, ignoring its annotations and o arguments.
 */
package retrofit2.converter.jackson;

import coil3.o;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

import kotlinx.serialization.internal.ResponseHandler;

import okhttp3.a0;
import okhttp3.z;

import org.hamcrest.TimberLog;

import retrofit2.k;
import retrofit2.l;

public final class a extends k {
  public static final a0 c;

  public final ObjectMapper a;
  public final a0 b;

  static {
    // Reads a0's static state before the media type is parsed.
    Pattern pattern = a0.d;
    c = z.a("application/json; charset=UTF-8");
  }

  public a(ObjectMapper mapper, a0 mediaType) {
    this.a = mapper;
    this.b = mediaType;
  }

  @Override
  public l a(Type type) {
    ObjectMapper mapper = this.a;
    // constructType keeps generic arguments, so List<String> yields a writer for the full
    // parameterized type.
    ObjectWriter writer = mapper.writerFor(mapper.getTypeFactory().constructType(type));
    return new ResponseHandler(9, writer, b);
  }

  @Override
  public l b(
      Type type, Annotation[] annotations, o retrofit) {
    ObjectMapper mapper = this.a;
    ObjectReader reader = mapper.readerFor(mapper.getTypeFactory().constructType(type));
    return new TimberLog(reader, 3);
  }
}
