/*
 * Builds Cloth Config screen entries for config objects by reflection, choosing a builder for each
 * value by its type. buildConfigEntryT turns a declared type into a class and looks for an exact
 * builder (wrapper classes map to their primitive). If none exists, it takes the first registered
 * super-type builder whose class is assignable from the value's class. Records become
 * subcategories with one entry per instance field. An edit to a record field is buffered in
 * fieldChanges by updateRecord, then getUpdated rebuilds the record through its constructor and
 * hands the new instance to the parent's save consumer, so a nested edit rebuilds every enclosing
 * record up the path. Buffered edits stay until resetFieldChanges clears them.
 */
package dev.mme.integrations.clothconfig;

import com.google.common.collect.Iterables;
import com.google.common.primitives.Primitives;

import dev.mme.MME;
import dev.mme.core.config.annotations.RegexConfig;
import dev.mme.features.strikes.triggers.RegexTrigger;
import dev.mme.features.strikes.triggers.Trigger;
import dev.mme.utils.Reflections;
import dev.mme.utils.Utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.PatternSyntaxException;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.impl.ConfigEntryBuilderImpl;
import me.shedaniel.clothconfig2.impl.builders.AbstractListBuilder;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.FloatFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.LongFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.TextFieldBuilder;

import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClothConfigSetup {
	/**
	 * Exact-class builders, looked up after Primitives.unwrap, so an Integer field resolves to
	 * int.class and shares the int builder.
	 */
	private static final Map<Class<?>, ConfigEntryBuilder<?>> builders = new HashMap<>();
	/**
	 * Kept in registration order because the first matching entry wins: Trigger, Record, List,
	 * then Enum.
	 */
	private static final Map<Class<?>, ConfigEntryBuilder<?>> superBuilders = new LinkedHashMap<>();

	/**
	 * A later registration for the same class replaces the earlier builder.
	 */
	public static <T> void registerType(Class<T> type, ConfigEntryBuilder<T> configEntryBuilder) {
		builders.put(type, configEntryBuilder);
	}

	public static <T> void registerSuperType(Class<T> type, ConfigEntryBuilder<T> configEntryBuilder) {
		superBuilders.put(type, configEntryBuilder);
	}

	/**
	 * Returns an array of the argument array's runtime component type with nulls dropped; a
	 * one-element array holding a null tooltip lookup becomes empty, so no tooltip line is added.
	 */
	@SafeVarargs
	private static <T> T[] filterNulls(T... args) {
		//noinspection unchecked
		return Arrays.stream(args).filter(Objects::nonNull).toArray(size -> (T[]) Array.newInstance(args.getClass().getComponentType(), size));
	}

	/**
	 * Lower-cased simple names of element classes that get a native Cloth list widget; the switch
	 * in the List builder must have a case for each, or it throws AssertionError.
	 */
	private static final Set<String> List_Available_Types = Set.of("integer", "float", "double", "long", "string");
	/**
	 * Pending edits are keyed by the record instance itself, so two equal records keep their own
	 * change sets. They accumulate until resetFieldChanges is called.
	 */
	private static final Map<Record, Map<Field, Object>> fieldChanges = new IdentityHashMap<>();

	static {
		// Primitive types
		registerType(boolean.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create()
			.startBooleanToggle(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), value)
			.setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip")))
			.setDefaultValue(defaultValue)
			.setSaveConsumer(saveConsumer)
			.build());
		// The numeric builders also serve boxed fields through the unwrap lookup; each builder
		// uses translatePath for its label and translatePath plus ".tooltip" for an optional
		// tooltip.
		registerType(int.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create()
			.startIntField(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), value)
			.setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip")))
			.setDefaultValue(defaultValue)
			.setSaveConsumer(saveConsumer)
			.build());
		registerType(float.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create()
			.startFloatField(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), value)
			.setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip")))
			.setDefaultValue(defaultValue)
			.setSaveConsumer(saveConsumer)
			.build());
		registerType(double.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create()
			.startDoubleField(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), value)
			.setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip")))
			.setDefaultValue(defaultValue)
			.setSaveConsumer(saveConsumer)
			.build());
		registerType(long.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create()
			.startLongField(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), value)
			.setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip")))
			.setDefaultValue(defaultValue)
			.setSaveConsumer(saveConsumer)
			.build());

		// Regex and string types
		Function<String, Optional<class_2561>> patternErrorSupplier = s -> {
			// An empty Optional means the pattern is valid; otherwise the PatternSyntaxException
			// message becomes the error shown on the field.
			try {
				Utils.verifyPattern(s);
				return Optional.empty();
			} catch (PatternSyntaxException ex) {
				return Optional.of(class_2561.method_30163(ex.getMessage()));
			}
		};
		// Only a field annotated with @RegexConfig gets the ": Regex" label suffix and pattern
		// checking; list elements and map values arrive with a null field, so they are never
		// checked here.
		registerType(String.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> {
			TextFieldBuilder builder = ConfigEntryBuilderImpl.create().startTextField(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath) + (field != null && field.getAnnotation(RegexConfig.class) != null ? ": Regex" : "")), value).setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip"))).setDefaultValue(defaultValue).setSaveConsumer(saveConsumer);
			if (field != null && field.getAnnotation(RegexConfig.class) != null) builder.setErrorSupplier(patternErrorSupplier);
			return builder.build();
		});
		// The label adds the value's runtime simple class name. A RegexTrigger is edited as a
		// single text field for its regex, while other record triggers open as subcategories. A
		// trigger that is neither produces no entry.
		registerSuperType(Trigger.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> {
			class_2561 name = class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath) + ": " + (value.getClass().getSimpleName()));
			if (value instanceof RegexTrigger trig) {
				return ConfigEntryBuilderImpl.create().startTextField(name, trig.regex()).setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip"))).setDefaultValue(trig.regex()).setSaveConsumer(s -> {
					// The new regex is buffered against this exact trigger instance, and
					// getUpdated then rebuilds it with the new component.
					updateRecord(trig, Objects.requireNonNull(Reflections.getDeclaredField(trig.getClass(), "regex")), s);
					saveConsumer.accept(getUpdated(trig));
				}).setErrorSupplier(patternErrorSupplier).build();
			}
			if (value instanceof Record record) {
				// The raw Consumer cast lets the rebuilt record, typed as the record class, be
				// passed to a consumer typed for Trigger.
				return ConfigEntryBuilderImpl.create().startSubCategory(name, mapRecord(record, (Record) defaultValue, translatePath, t -> ((Consumer) saveConsumer).accept(getUpdated(t)))).build();
			}
			return null;
		});

		// Special types (e.g. list and record)
		registerSuperType(Record.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create().startSubCategory(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), mapRecord(value, defaultValue, translatePath, r -> saveConsumer.accept(getUpdated(r)))).build());
		// The element class comes from the declared type argument when one is available; otherwise
		// it comes from the first element of value, or of defaultValue when value is empty.
		registerSuperType(List.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> {
			Class<?> heldClass;
			if (genericType instanceof ParameterizedType pType)
				heldClass = convertGenericTypeToClass(pType.getActualTypeArguments()[0]);
			else if (value.isEmpty() && defaultValue.isEmpty()) {
				// With no type argument and no element to inspect, the element type is unknown, so
				// no entry is built.
				return null;
			} else {
				Object someVal = value.isEmpty() ? defaultValue.get(0) : value.get(0);
				if (someVal == null) return null;
				else heldClass = someVal.getClass();
			}
			class_2561 fieldName = class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath));
			// Any other element type gets one entry per non-null element, each with the path
			// suffix ".<index>". For example, an element at index 2 uses translatePath + ".2".
			if (!List_Available_Types.contains(heldClass.getSimpleName().toLowerCase())) {
				List<AbstractConfigListEntry> entries = new ArrayList<>();
				List newValue = new ArrayList<>(value);
				for (int i = 0; i < value.size(); i++) {
					Object v = value.get(i);
					if (v == null) continue;
					final int finalI = i;
					// The element edits share one copy of the list and each replaces its own
					// index, so edits to different indices made in the same save all land. The
					// default is taken from the same index of the default list, or null when it is
					// shorter.
					AbstractConfigListEntry<?> r = buildConfigEntry("", v, Iterables.get(defaultValue, i, null), v.getClass(), translatePath + "." + i, (val) -> {
						newValue.set(finalI, val);
						saveConsumer.accept(newValue);
					});
					if (r != null) entries.add(r);
				}
				if (!entries.isEmpty()) {
					// One surviving element entry is returned as is; two or more are wrapped in a
					// subcategory under the list's label.
					return entries.size() == 1 ? entries.get(0) : ConfigEntryBuilderImpl.create().startSubCategory(fieldName, entries).build();
				} else return null;
			}

			// Dispatch is by lower-cased simple name, so Integer maps to "integer" and String to
			// "string".
			AbstractListBuilder o = switch (heldClass.getSimpleName().toLowerCase()) {
				case "integer" -> ConfigEntryBuilderImpl.create().startIntList(fieldName, value);
				case "float" -> ConfigEntryBuilderImpl.create().startFloatList(fieldName, value);
				case "double" -> ConfigEntryBuilderImpl.create().startDoubleList(fieldName, value);
				case "long" -> ConfigEntryBuilderImpl.create().startLongList(fieldName, value);
				case "string" -> ConfigEntryBuilderImpl.create().startStrList(fieldName, value);
				default ->
					throw new AssertionError("Illegal state: nonhandled classes should've not reached this point");
			};
			// The list widget passes back a whole new list, which is forwarded unchanged to the
			// field's save consumer.
			return o.setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip"))).setDefaultValue(defaultValue).setSaveConsumer(v -> saveConsumer.accept((List) v)).build();
		});

		// Final types - those don't have subtypes
		registerSuperType(Enum.class, (value, defaultValue, field, translatePath, saveConsumer, genericType) -> ConfigEntryBuilderImpl.create().startEnumSelector(class_2561.method_48321(translatePath, Utils.getSimpleName(translatePath)), value.getClass(), value).setTooltip(filterNulls(Utils.translatedOrNull(translatePath + ".tooltip"))).setEnumNameProvider(v -> class_2561.method_48321("mmev2.config.enums." + v.getDeclaringClass().getSimpleName() + "." + v.name(), v.name())).setDefaultValue(defaultValue).setSaveConsumer(saveConsumer).build());
	}

	/**
	 * After this, getUpdated returns each record unchanged until a new edit is buffered against
	 * it.
	 */
	public static void resetFieldChanges() {
		fieldChanges.clear();
	}

	/**
	 * Child translate paths are the parent path plus "." plus the field name. Fields whose value
	 * and default are both null yield null and are left out.
	 */
	private static <T extends Record> List<AbstractConfigListEntry> mapRecord(T record, @Nullable T defaultRecord, String parentTranslatePath, Consumer<T> saveConsumer) {
		List<AbstractConfigListEntry> result = new ArrayList<>();
		Arrays.stream(instanceFields(record.getClass())).map(f -> buildConfigEntry(record, defaultRecord, f, parentTranslatePath + ".", saveConsumer)).filter(Objects::nonNull).forEach(result::add);
		return result;
	}

	// A record's components, without the static fields its type may declare.
	private static Field[] instanceFields(Class<?> recordClass) {
		return Arrays.stream(recordClass.getDeclaredFields()).filter(f -> !Modifier.isStatic(f.getModifiers())).toArray(Field[]::new);
	}

	/**
	 * A value equal to the field's current value is not stored, so an unedited record has no map
	 * and getUpdated returns the same instance. Exceptions are swallowed, and accessibility is
	 * reset in finally.
	 */
	private static void updateRecord(Record record, Field field, Object newVal) {
		try {
			field.setAccessible(true);
			if (newVal.equals(field.get(record))) return;
			fieldChanges.putIfAbsent(record, new HashMap<>());
			fieldChanges.get(record).put(field, newVal);
		} catch (Exception ignored) {
		} finally {
			field.setAccessible(false);
		}
	}

	/**
	 * Records are immutable, so an edit is applied by calling the constructor again with every
	 * declared instance field, taking pending values from fieldChanges and the rest from the
	 * original. If the constructor lookup or call fails, the error is logged and the unchanged
	 * original is returned, so the edit is dropped.
	 */
	private static <T extends Record> T getUpdated(T original) {
		// Lookup is by identity, so only edits made against this exact instance apply.
		Map<Field, Object> fChanges = fieldChanges.get(original); // If current record is never modified - no need to do all of this.
		if (fChanges == null) return original;
		try {
			Class<?> recordClass = original.getClass();
			Field[] fields = instanceFields(recordClass);
			// The constructor is found by the instance fields' types in getDeclaredFields order,
			// and arguments are passed in that same order.
			Constructor<?> constructor = recordClass.getDeclaredConstructor(Arrays.stream(fields).map(Field::getType).toArray(Class<?>[]::new));
			constructor.setAccessible(true);
			//noinspection unchecked
			T newInstance = (T) constructor.newInstance(Arrays.stream(fields).map(f -> fChanges.containsKey(f) ? fChanges.get(f) : Reflections.getFieldOrNull(original, f)).toArray());
			constructor.setAccessible(false);
			return newInstance;
		} catch (Exception ex) {
			MME.LOGGER.error(ex.getMessage(), ex);
			return original;
		}
	}

	/**
	 * Entry for a value that is not backed by a field: the field is null, and type is a plain
	 * Class, so a List passed here has no type argument to read.
	 */
	@Nullable
	public static <T> AbstractConfigListEntry<?> buildConfigEntry(String keyName, @Nullable T value, @NotNull T defaultVal, Class<?> type, String parentTranslatePath, Consumer<T> saveConsumer) {
		return buildConfigEntryT(keyName, value, defaultVal, type, null, parentTranslatePath, saveConsumer);
	}

	/**
	 * Reads the field from both the object and the default object, falling back to the current
	 * value as default. When both are null, no entry is built.
	 */
	@Nullable
	public static <T> AbstractConfigListEntry<?> buildConfigEntry(T object, @Nullable T defaultObj, Field field, String parentTranslatePath, Consumer<T> saveConsumer) {
		Object value = Reflections.getFieldOrNull(object, field);
		Object defaultValue = Reflections.getFieldOrNull(defaultObj, field);
		if (defaultValue == null) defaultValue = value;
		if (defaultValue == null) return null;
		Type type = field.getGenericType();
		// Records are immutable, so their edits are buffered and rebuilt. Other objects have the
		// field written in place, and a rejected value is logged.
		return buildConfigEntryT(field.getName(), value, defaultValue, type, field, parentTranslatePath, object instanceof Record record ? (val -> {
			updateRecord(record, field, val);
			((Consumer) saveConsumer).accept(getUpdated(record));
		}) : (val -> {
			try {
				Reflections.setFieldForced(object, field, val);
			} catch (IllegalArgumentException e) {
				MME.LOGGER.error(e.getMessage(), e);
			}
		}));
	}

	@Nullable
	private static <T> AbstractConfigListEntry<?> buildConfigEntryT(String keyName, @Nullable T value, @NotNull T defaultVal, Type type, @Nullable Field field, String parentTranslatePath, Consumer<T> saveConsumer) {
		// A null current value shows the default instead.
		if (value == null) value = defaultVal;
		Class<?> clazz = convertGenericTypeToClass(type);
		ConfigEntryBuilder<T> builder = (ConfigEntryBuilder<T>) builders.get(Primitives.unwrap(clazz));
		if (builder == null) {
			// When a class matches more than one super type (a record implementing Trigger matches
			// both Trigger and Record), the first registered builder wins.
			Optional<Map.Entry<Class<?>, ConfigEntryBuilder<?>>> r = superBuilders.entrySet().stream().filter(e -> e.getKey().isAssignableFrom(clazz)).findFirst();
			if (r.isEmpty()) return null;
			builder = (ConfigEntryBuilder<T>) r.get().getValue();
		}

		// The field is null for entries that stand for no field, such as list elements and map
		// values; a field's @RegexConfig reaches the String builder.
		return builder.buildConfigEntry(value, defaultVal, field, parentTranslatePath + keyName, saveConsumer, type);
	}

	/**
	 * Reduces a declared type to a class: List<String> gives List.class, a type variable like T
	 * extends Number gives Number.class, and any other Type kind gives Object.class.
	 */
	private static Class<?> convertGenericTypeToClass(Type genericType) {
		if (genericType instanceof ParameterizedType parameterizedType) {
			return convertGenericTypeToClass(parameterizedType.getRawType());
		}

		if (genericType instanceof TypeVariable<?> typeVariable) {
			Type[] bounds = typeVariable.getBounds();
			return convertGenericTypeToClass(bounds.length > 0? bounds[0] : Object.class);
		}

		if (genericType instanceof Class<?> clazz) {
			return clazz;
		}

		return Object.class;
	}

	/**
	 * Builders get the declared generic type so the List builder can read its element type.
	 * Returning null means no entry is shown for the value.
	 */
	public interface ConfigEntryBuilder<T> {
		AbstractConfigListEntry<?> buildConfigEntry(T value, T defaultValue, @Nullable Field field, String translatePath, Consumer<T> saveConsumer, Type genericType);
	}
}
