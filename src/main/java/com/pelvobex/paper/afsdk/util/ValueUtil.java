/*
 * Null and emptiness checks used throughout the SDK, plus a random alphanumeric string generator.
 */
package com.pelvobex.paper.afsdk.util;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ValueUtil {



	/**
	 * 产生随机的字符串
	 * @param len 字符串长度
	 * @return
	 */
	public static String randomString(int len){
		StringBuffer result = new StringBuffer();
	       // A length of zero or below gives ""; otherwise each character is drawn uniformly from
	       // 62 letters and digits.
	       if (len<=0) {
	           return result.toString();
	       }
	       String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	       Random random = new Random();
	       for(int index=0;index<len;index++)
	       {
	    	   result.append(str.charAt(random.nextInt(str.length())));
	       }
	       return result.toString();
	}

	/**
	 * 判断某一个对象是否为空 为true则为空，为false 则不为空
	 * @param obj
	 * @return  是否为空
	 */
	public static boolean isEmpty(Object obj){
		// null is empty; a Date at epoch 0, Long.MIN_VALUE and Integer.MIN_VALUE count as empty
		// markers; collections, maps and JSONObjects are empty when they hold nothing; anything
		// else is judged by whether its toString is "", so arrays of any length are non-empty.
		if(obj != null){

			if(!(obj instanceof String)){
				if(obj instanceof Date){
					Date date = (Date) obj ;
					if(date.getTime()==0){
						return true ;
					}
				}
				else if(obj instanceof Long){
					Long val = (Long)obj ;
					if(val == Long.MIN_VALUE){
						return true ;
					}
				}
				else if(obj instanceof Integer){
					Integer val = (Integer)obj ;
					if(val == Integer.MIN_VALUE){
						return true ;
					}
				}
				else if(obj instanceof Collection<?>){
					Collection<?> collect = (Collection<?>)obj ;
					return collect.size() == 0 ;
				}
				else if(obj instanceof Map<?,?>){
					Map<?,?> map = (Map<?,?>)obj ;
					return map.size() == 0 ;
				}
				else if(obj instanceof JSONObject){
					JSONObject jsonObj = (JSONObject)obj ;
					return !jsonObj.keys().hasNext() ;
				}
				// Other Dates, Longs and Integers also fall through here, and their text is never
				// "", so they count as non-empty.
				obj = obj.toString() ;
			}
			return ((String)obj).equals("") ? true : false ;
		}
		return true ;
	}
	/**
	 * 判断某一个对象是否为空 为true则不为空，为false 则为空
	 * @param obj
	 * @return 是否为空
	 */
	public static boolean isNotEmpty(Object obj){
		return !isEmpty(obj);
	}

	/**
	 * 判断某一个值是否为空  为空则返回true 否则返回false
	 * @param obj
	 * @return
	 */
	public static boolean isNull(Object obj){
		// Unlike isEmpty, only null counts here; "" is not null.
		return obj == null ? true : false ;
	}

	/**
	 * 判断某一个值是否为非空 为空则返回false 否则返回true
	 * @param obj
	 * @return
	 */
	public static boolean isNotNull(Object obj){
		return !isNull(obj);
	}

}
