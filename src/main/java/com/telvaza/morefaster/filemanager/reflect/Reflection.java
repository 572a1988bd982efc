/*
 * Static helpers that wrap Java reflection to create objects, call methods, and read or write
 * fields by name. The variants without explicit types take parameter classes from each argument's
 * runtime class through toClasses, so they find a constructor or method only if its declared
 * parameter types equal those classes exactly; the WithTypes variants use the types the caller
 * gives. The field helpers search the given class, and the inherited and static forms walk up the
 * superclass chain until a level succeeds. Setters report failure by returning false, while
 * getters throw NoSuchFieldException.
 */
package com.telvaza.morefaster.filemanager.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection
{

    /**
     * With arguments, the constructor is looked up from their runtime classes: a null argument
     * throws NullPointerException, and an int argument boxes to Integer, which matches an Integer
     * parameter but not an int one. getConstructor sees only public constructors.
     */
    public static Object newInstance(Class<?> claz, Object... args) throws IllegalAccessException,
    InstantiationException, NoSuchMethodException, InvocationTargetException
     { 
           
            if (null != args && args.length > 0)
            {
                return claz.getConstructor(toClasses(args)).newInstance(args);
            }
            else
            {
                return claz.getConstructor().newInstance();
            }
        
    }
    
    /**
     * types selects the constructor only when args is non-empty; with no args the public
     * no-argument constructor is used and types is ignored.
     */
    public static Object newInstanceWithTypes(Class<?> claz, Class<?>[] types, Object... args) throws IllegalAccessException,
    InstantiationException, NoSuchMethodException, InvocationTargetException
     { 
           
            if (null != args && args.length > 0)
            {
                return claz.getConstructor(types).newInstance(args);
            }
            else
            {
                return claz.getConstructor().newInstance();
            }
        
    }

    public static Object invokeMethod(Object obj, String methodName, Object... args)
            throws  IllegalAccessException,
            NoSuchMethodException, InvocationTargetException 
    {
        
            // A null obj throws NullPointerException here; the lookup uses the runtime class, not
            // the declared type.
            Class claz = obj.getClass();
            return invokeMethodOn(claz, obj, methodName, args);
        
    }
    
    private static Object invokeMethodOn(Class<?> claz, Object obj, String methodName, Object... args) 
            throws  IllegalAccessException,
            NoSuchMethodException, InvocationTargetException 
    {
      
            // With no arguments, the zero-parameter method of that name is chosen; getMethod finds
            // only public methods, including inherited ones.
            if (null == args || args.length == 0)
            {
                Method method = claz.getMethod(methodName);
                method.setAccessible(true);
                return method.invoke(obj);
            }
            else
            {
                // Parameter types come from the arguments' runtime classes, so a String argument
                // matches only a String parameter, not an Object or CharSequence one.
                Method method = claz.getMethod(methodName, toClasses(args));
                method.setAccessible(true);
                return method.invoke(obj, args);
            }
    }
    
    public static Object invokeStaticMethod(String claz, String methodName, Object... args)
            throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException, InvocationTargetException 
    {
            Class cls = Class.forName(claz);
            // The Class object is passed as the receiver, which Method.invoke ignores for static
            // methods; getMethod on the named class also sees public static methods of its
            // superclasses.
            return invokeMethodOn(cls, (Object) cls, methodName, args);
    }

    public static Object invokeMethodWithTypes(Object obj, String methodName, Class<?>[] types, Object... args)
            throws  IllegalAccessException,
            NoSuchMethodException, InvocationTargetException 
    {
        
            Class claz = obj.getClass();
            return invokeMethodOnWithTypes(claz, obj, methodName, types, args);
        
    }
    
    private static Object invokeMethodOnWithTypes(Class<?> claz, Object obj, String methodName, Class<?>[] types, Object... args) 
            throws  IllegalAccessException,
            NoSuchMethodException, InvocationTargetException 
    {
      
            // As in invokeMethodOn, empty args ignores types and picks the method with no
            // parameters.
            if (null == args || args.length == 0)
            {
                Method method = claz.getMethod(methodName);
                method.setAccessible(true);
                return method.invoke(obj);
            }
            else
            {
                Method method = claz.getMethod(methodName, types);
                method.setAccessible(true);
                return method.invoke(obj, args);
            }
    }
    
    public static Object invokeStaticMethodWithTypes(String claz, String methodName, Class<?>[] types, Object... args)
            throws ClassNotFoundException,
            IllegalAccessException,
            NoSuchMethodException, InvocationTargetException 
    {
            Class cls = Class.forName(claz);
            // Same receiver handling as invokeStaticMethod, but with caller-given parameter types.
            return invokeMethodOnWithTypes(cls,cls, methodName, types, args);
    }
   
    private static Class<?>[] toClasses(Object[] objs)
    {
        // Any null element throws NullPointerException at getClass.
        Class<?>[] clzs = new Class[objs.length];
        for (int i = 0; i < clzs.length; i++)
        {
            clzs[i] = objs[i].getClass();
        }
        return clzs;
    }
    
    /**
     * set Field
     * @param o Object
     * @param clz Class
     * @param fieldName String
     * @param obj Object
     */
    public static boolean setField(Object o, Class<?> clz, String fieldName, Object obj)
    {
    	if(null == o || null == clz || null == fieldName)
    	{
    		throw new IllegalArgumentException("parameter can not be null!");
    	}
    	
    	try
    	{
    		// Only fields declared directly on clz are found. Any reflection failure, including a
    		// missing field or a value of the wrong type, returns false instead of throwing.
    		Field field = clz.getDeclaredField(fieldName);
    		field.setAccessible(true);
    		field.set(o, obj);
    	}
    	catch(Exception ex)
    	{
    		return false;
    	}
    	
    	return true;
    }
    
    /**
     * set Field which may defined in super class
     * @param o Object
     * @param fieldName String
     * @param obj Object
     */
    public static boolean setInheritedField(Object o, String fieldName, Object obj)
    {
    	if(null == o || null == fieldName)
    	{
    		throw new IllegalArgumentException("parameter can not be null!");
    	}
    	
    	Class<?> clz = o.getClass();
    	return setFieldInSuperclasses(o, clz, fieldName, obj);
    }
    
    private static boolean setFieldInSuperclasses(Object o, Class<?> clz, String fieldName, Object obj)
    {
    	// Tries setField at each level from clz upward and returns true at the first level that
    	// succeeds, or false once the chain passes Object. A value of the wrong type also makes
    	// setField return false, so the search then moves on to the superclasses too.
    	while (clz != null)
    	{
    		if(!setField(o, clz, fieldName, obj))
    		{
    			try
    			{
    				clz = clz.getSuperclass();
    			}
    			catch(Exception ex)
    			{
    				clz = null;
    				return false;
    			}
    			continue;
    		}
    		
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * set static field value
     * @param className String
     * @param fieldName String
     * @param obj Object
     */
    public static boolean setStaticField(String className, String fieldName, Object obj)
    {
    	if(null == className || null == fieldName)
    	{
    		throw new IllegalArgumentException("parameter can not be null!");
    	}
    	
    	Class<?> clz = null;
    	try
    	{
    		clz = Class.forName(className);
    	}catch (ClassNotFoundException ex)
    	{ 
    		throw new IllegalArgumentException("className not found");
    	}

    	// The Class object serves as the target, which Field.set ignores for static fields; static
    	// fields declared in superclasses are found as well.
    	return setFieldInSuperclasses(clz, clz, fieldName, obj);
    }
    
    /**
     * get Field value
     * @param o Object
     * @param clz Class
     * @param fieldName String
     */
    public static Object getField(Object o, Class<?> clz, String fieldName)throws NoSuchFieldException
    {
    	if(null == o || null == clz || null == fieldName)
    	{
    		throw new IllegalArgumentException("parameter can not be null!");
    	}

		try
		{
			// Only fields declared directly on clz are searched; every failure, including illegal
			// access, is rethrown as NoSuchFieldException with the field name.
			Field field = clz.getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(o);	
		}
		catch(Exception ex)
		{
			throw new NoSuchFieldException(fieldName);	
		}
    }
    
    /**
     * get Field value which may defined in super class
     * @param o Object
     * @param fieldName String
     */
    public static Object getInheritedField(Object o, String fieldName)throws NoSuchFieldException
    {
    	if(null == o || null == fieldName)
    	{
    		throw new IllegalArgumentException("parameter can not be null!");
    	}
    	
    	Class<?> clz = o.getClass();
    	return getFieldInSuperclasses(o, clz, fieldName);
    }
    
    private static Object getFieldInSuperclasses(Object o, Class<?> clz, String fieldName) throws NoSuchFieldException
    {
    	// Tries getField at each level and moves to the superclass on failure; once the chain runs
    	// out, NoSuchFieldException is thrown.
    	while(clz != null)
    	{
    		try
    		{
    			return getField(o, clz, fieldName);
    		}
    		catch(NoSuchFieldException ex)
    		{
    			try
    			{
    				clz = clz.getSuperclass();
    			}
    			catch(Exception ex1)
    			{
    				clz = null;
    			}
    			
    			continue;
    		}
    	}
    	
    	throw new NoSuchFieldException(fieldName);
    }
    
    /**
     * get static field value
     * @param className String
     * @param fieldName String
     * @return Object
     */
    public static Object getStaticField(String className,String fieldName)throws NoSuchFieldException
    {
    	if(null == className || null == fieldName)
    	{
    		throw new IllegalArgumentException("parameter can not be null!");
    	}
    	
    	Class<?> clz = null;
    	try
    	{
    		clz = Class.forName(className);
    	}catch (ClassNotFoundException ex)
    	{ 
    		throw new IllegalArgumentException("className not found");
    	}

    	// As with setStaticField, the Class object is passed as the receiver, so static fields
    	// inherited from superclasses can also be read.
    	return getFieldInSuperclasses(clz, clz, fieldName);
    }
}
