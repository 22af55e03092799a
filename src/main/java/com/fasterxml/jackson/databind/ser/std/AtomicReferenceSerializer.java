/*
 * Serializes an AtomicReference by writing the value it holds through a serializer for the
 * referred type, or a JSON null when it holds nothing. createContextual and unwrappingSerializer
 * produce configured copies through withResolved, which returns the same instance when nothing
 * changed. When no value serializer was fixed during contextualization, serialize,
 * serializeWithType and isEmpty look one up for the value's runtime class through
 * _findCachedSerializer. That lookup remembers each result in _dynamicSerializers. The
 * content-inclusion setting resolved from the property decides whether isEmpty also asks the
 * value's own serializer.
 */
package com.fasterxml.jackson.databind.ser.std;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.RuntimeJsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatVisitorWrapper;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;
import com.fasterxml.jackson.databind.ser.impl.PropertySerializerMap;
import com.fasterxml.jackson.databind.type.ReferenceType;
import com.fasterxml.jackson.databind.util.NameTransformer;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public class AtomicReferenceSerializer
    extends StdSerializer<AtomicReference<?>>
    implements ContextualSerializer
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Declared type of the held value, taken from the ReferenceType. It is used for static
     * serializer lookup and for format visiting, never for runtime dispatch.
     */
    protected final JavaType _referredType;
    /**
     * Null means no content-level emptiness check. The copy constructor turns USE_DEFAULTS and
     * ALWAYS into null, so isEmpty stops after the null-referent check in those cases.
     */
    protected final JsonInclude.Include _contentInclusion;
    protected final BeanProperty _property;
    protected final TypeSerializer _valueTypeSerializer;
    protected final JsonSerializer<Object> _valueSerializer;
    protected final NameTransformer _unwrapper;
    /**
     * Per-runtime-class serializer cache. It is replaced through newWith rather than changed in
     * place, and a copy made by the copy constructor starts from the source's cache at that
     * moment.
     */
    protected transient PropertySerializerMap _dynamicSerializers;
    
    /**
     * Root instance with no property, no unwrapper and no content inclusion. Its cache starts
     * empty, and it is usually contextualized before use.
     */
    public AtomicReferenceSerializer(ReferenceType fullType, boolean staticTyping, TypeSerializer vts,
            JsonSerializer<Object> ser)
    {
        super(fullType);
        _referredType = fullType.getReferencedType();
        _property = null;
        _valueTypeSerializer = vts;
        _valueSerializer = ser;
        _unwrapper = null;
        _contentInclusion = null;
        _dynamicSerializers = PropertySerializerMap.emptyForProperties();
    }

    /**
     * Copy constructor behind withResolved. It keeps the referred type and current cache, and
     * takes every configurable part from the arguments.
     */
    protected AtomicReferenceSerializer(AtomicReferenceSerializer src,
            BeanProperty property, TypeSerializer vts, JsonSerializer<?> valueSer,
            NameTransformer unwrapper, JsonInclude.Include contentIncl)
    {
        super(src);
        _referredType = src._referredType;
        _dynamicSerializers = src._dynamicSerializers;

        _property = property;
        _valueTypeSerializer = vts;
        _valueSerializer = (JsonSerializer<Object>) valueSer;
        _unwrapper = unwrapper;
        // USE_DEFAULTS and ALWAYS both mean no filtering of the contained value, so storing null
        // for either lets isEmpty treat them the same way.
        if ((contentIncl == JsonInclude.Include.USE_DEFAULTS) || (contentIncl == JsonInclude.Include.ALWAYS)) {
            contentIncl = null;
        }
        _contentInclusion = contentIncl;
    }
    
    @Override
    public JsonSerializer<AtomicReference<?>> unwrappingSerializer(NameTransformer unwrapper)
    {
        JsonSerializer<Object> valueSer = _valueSerializer;
        if (valueSer != null) {
            valueSer = valueSer.unwrappingSerializer(unwrapper);            
        }
        if (_unwrapper != null) {
            unwrapper = NameTransformer.chainedTransformer(unwrapper, _unwrapper);
        }
        return withResolved(_property, _valueTypeSerializer, valueSer, unwrapper, _contentInclusion);
    }
    
    protected AtomicReferenceSerializer withResolved(BeanProperty property,
            TypeSerializer vts, JsonSerializer<?> valueSer,
            NameTransformer unwrapper, JsonInclude.Include contentIncl)
    {
        // Identity comparison on every configurable part. When all five match, this instance is
        // reused, so repeated contextualization with the same inputs allocates nothing.
        if ((_property != property) || (contentIncl != _contentInclusion)
                || (_valueTypeSerializer != vts)
                || (_valueSerializer != valueSer)
                || (_unwrapper != unwrapper)) {
            return new AtomicReferenceSerializer(this,
                    property, vts, valueSer, unwrapper, contentIncl);
        }
        return this;
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider prov,
            BeanProperty property) throws JsonMappingException
    {
        // The value type serializer is re-bound to the property so that type ids can honour
        // property-level settings.
        TypeSerializer vts = _valueTypeSerializer;
        if (vts != null) {
            vts = vts.forProperty(property);
        }
        // Lookup order is an annotated content serializer on the property first, then the existing
        // value serializer contextualized for this property. With neither, a static lookup runs
        // only if _useStatic agrees; otherwise ser stays null and the value's runtime class
        // decides at write time.
        JsonSerializer<?> ser = findAnnotatedContentSerializer(prov, property);
        if (ser == null) {
            ser = _valueSerializer;
            if (ser == null) {
                if (_useStatic(prov, property, _referredType)) {
                    ser = _findSerializer(prov, _referredType, property);
                }
            } else { 
                ser = prov.handlePrimaryContextualization(ser, property);
            }
        }

        // A content inclusion declared for the property overrides the current one unless it is
        // USE_DEFAULTS. For example, NON_EMPTY is stored as is, while ALWAYS reaches the copy
        // constructor and becomes null there.
        JsonInclude.Include contentIncl = _contentInclusion;
        if (property != null) {
            JsonInclude.Include override = property.findPropertyInclusion(prov.getConfig(), AtomicReference.class)
                    .getContentInclusion();
            if ((override != contentIncl) && (override != JsonInclude.Include.USE_DEFAULTS)) {
                contentIncl = override;
            }
        }
        return withResolved(property, vts, ser, _unwrapper, contentIncl);
    }

    /**
     * Helper method that encapsulates logic to determine if statically-known
     * content type (here one for contained value) should be used for
     * purpose of finding serializer, vs, using dynamic runtime type.
     */
    protected boolean _useStatic(SerializerProvider provider, BeanProperty property,
            JavaType referredType)
    {
        if (referredType.isJavaLangObject()) { // no clue, so:
            return false;
        }
        // but if type is final, might as well fetch
        if (referredType.isFinal()) {
            return true;
        }
        // also: if indicated by typing, should be considered static
        if (referredType.useStaticType()) {
            return true;
        }
        // if neither, maybe explicit annotation?
        AnnotationIntrospector intr = provider.getAnnotationIntrospector();
        // An explicit STATIC or DYNAMIC typing annotation on the property member decides the
        // result. Any other value falls through to the global USE_STATIC_TYPING feature.
        if ((intr != null) && (property != null)) {
            AnnotatedMember m = property.getMember();
            if (m != null) {
                JsonSerialize.Typing t = intr.findSerializationTyping(property.getMember());
                if (t == JsonSerialize.Typing.STATIC) {
                    return true;
                }
                if (t == JsonSerialize.Typing.DYNAMIC) {
                    return false;
                }
            }
        }
        // and finally, may be forced by global static typing
        return provider.isEnabled(MapperFeature.USE_STATIC_TYPING);
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
     */
    
    @Override
	public boolean isEmpty(SerializerProvider serializers, AtomicReference<?> value) {
		// An absent wrapper or an empty reference always counts as empty. A present value is
		// non-empty unless a content inclusion is set, in which case the value's serializer
		// decides.
		if (value == null) return true;
		Object referenced = value.get();
		if (referenced == null) return true;
		if(_contentInclusion == null) return false;
		
		JsonSerializer<Object> prov = _valueSerializer;
		if (prov == null) {
			try {
				prov = _findCachedSerializer(serializers, referenced.getClass());
			} catch (JsonMappingException e) {
				// isEmpty cannot throw the checked JsonMappingException, so a failed lookup is
				// rethrown as the runtime variant.
				throw new RuntimeJsonMappingException(e);
			}
		}
		return prov.isEmpty(serializers, referenced);
	}
    
    @Override
    public boolean isUnwrappingSerializer() {
        return (_unwrapper != null);
    }    
    
    /*
    /**********************************************************
    /* Serialization methods
    /**********************************************************
     */

    @Override
    public void serialize(AtomicReference<?> ref, JsonGenerator gen, SerializerProvider provider)
        throws IOException
    {
        // An empty reference writes null only when not unwrapping; with an unwrapper nothing at
        // all is written for it.
        Object value = ref.get();
        if (value == null) { // ref is empty

            if (_unwrapper == null) { // can NOT suppress entries in tabular output
                provider.defaultSerializeNull(gen);
            }

        } else { // ref is not empty
            JsonSerializer<Object> ser = _valueSerializer;
            if (ser == null) { // no static serializer
            	// Dynamic path: the serializer is chosen by the value's actual class and cached
            	// for the next value of that class.
            	ser = _findCachedSerializer(provider, value.getClass());
            }
            // With a value type serializer, type information is written around the contained value
            // instead of plain output.
            if (_valueTypeSerializer != null) {
                ser.serializeWithType(value, gen, provider, _valueTypeSerializer);
            } else {
                ser.serialize(value, gen, provider);
            }
        }
    }

    @Override
    public void serializeWithType(AtomicReference<?> ref, JsonGenerator gen, SerializerProvider prov,
            TypeSerializer typeSer)
        throws IOException
    {
        // The type serializer handed in by the caller is applied to the contained value, not to
        // the AtomicReference wrapper; _valueTypeSerializer plays no part here.
        Object value = ref.get();        
        if (value == null) { // ref is null
            if (_unwrapper == null) {
                prov.defaultSerializeNull(gen);
            }
        } else { // ref is not empty
            JsonSerializer<Object> ser = _valueSerializer;
            if (ser == null) { // no static serializer
            	ser = _findCachedSerializer(prov, value.getClass());
            }
            ser.serializeWithType(value, gen, prov, typeSer);
        }
    }

    @Override
    public void acceptJsonFormatVisitor(JsonFormatVisitorWrapper visitor, JavaType typeHint)
        throws JsonMappingException
    {
        // Describes the format from the declared referred type, since no runtime value exists. The
        // unwrapper is applied only to a freshly found serializer, because unwrappingSerializer
        // already wrapped _valueSerializer.
        JsonSerializer<?> ser = _valueSerializer;
        if (ser == null) { // no static serializer, so look one up for the referred type
        	ser = _findSerializer(visitor.getProvider(), _referredType, this._property);
        	if (_unwrapper != null) {
        		ser = ser.unwrappingSerializer(_unwrapper);
        	}
        }

        ser.acceptJsonFormatVisitor(visitor, _referredType);
    }

    /*
    /**********************************************************
    /* Internal methods
    /**********************************************************
     */

    private final JsonSerializer<Object> _findCachedSerializer(SerializerProvider provider, Class<?> valueClass)
            throws JsonMappingException
        {
            // On a cache miss, a serializer is found for the class and this property, made
            // unwrapping when needed, and stored so later calls for the same class skip the
            // lookup.
            JsonSerializer<Object> ser = _dynamicSerializers.serializerFor(valueClass);
            if (ser == null) { // One more thing: may need to create and cache a serializer...
                ser = _findSerializer(provider, valueClass, _property);
                if (_unwrapper != null) {
                    ser = ser.unwrappingSerializer(_unwrapper);
                }
                _dynamicSerializers = _dynamicSerializers.newWith(valueClass, ser);
            }
            return ser;
        }
    
    private final JsonSerializer<Object> _findSerializer(SerializerProvider provider, Class<?> valueClass,
			BeanProperty property) throws JsonMappingException {
		// Looks up by runtime class. The true argument lets the provider cache the result, and the
		// returned serializer includes a type wrapper when typing applies.
		return provider.findTypedValueSerializer(valueClass, true, property);
	}
    
    private final JsonSerializer<Object> _findSerializer(SerializerProvider provider, JavaType type,
    		BeanProperty property) throws JsonMappingException {
    	// Same lookup keyed by the declared JavaType; it is used for static typing and format
    	// visiting.
    	return provider.findTypedValueSerializer(type, true, property);
    }
}
