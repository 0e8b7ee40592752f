/*
 * Builds and reads registration codes that tie a machine serial to platform and vehicle limits and
 * an expiry date. genRegisterCode joins the four values with "**", XORs the bytes with the
 * keystream from encrypt under the static key, and formats them through NetUtil.format.
 * alanyseRegCode reverses this: it turns the hex back into bytes, applies the same XOR, splits on
 * "**" and compares the first part with generateSerial before filling a Reg. checkRegisterCode
 * instead regenerates a code and compares the strings.
 */
package com.common.util.reg;

import com.common.util.NetUtil;

public class RegTool {

	//加密用的密匙
	public static long key = 98624555L;
	
	/**
	 * 读取系统序列号
	 * @return
	 */
	public static String  fetchSystemInfo()
	{
		return "";
	}
	
	
	public static void main(String[] args) {
		System.out.println(generateSerial());
		
		String code = genRegisterCode("",10, 10000, "2020-10-11");
		
		System.out.println(genRegisterCode("E3DCA89863143C1AA69B62C8374F596C5FAE9EFDE4196939216B043DE0A409CCC74EF4339F3D3323F001084F06C0",10, 10000, "2020-10-11"));
		System.out.println(checkRegisterCode(genRegisterCode(generateSerial(),10, 10000, "2020-10-11"), 10,10000, "2020-10-11"));
		
		try {
			alanyseRegCode(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	//序列号生成器
	/**
	 * 生成序列号
	 * @return
	 */
	public static String generateSerial()
	{
		byte[] buffer = fetchSystemInfo().getBytes();
	
		System.out.println(fetchSystemInfo());
		
		// This local key shadows the static one, so serials and register codes use different
		// keystreams.
		long key = 123456789L;
		encrypt(key, buffer, buffer.length);
		return NetUtil.format(buffer, "", buffer.length);
	}
	
	
	
	
	// 用线性同余序列异或加密/解密，再次调用即可还原
	private static void encrypt(long key,byte[] buffer,int size)
	{
		   long M1 = 33532877; 
	       long IA1 = 45067247;  
	       long IC1 = 99999;
	       // A zero seed is turned into 1 before the state sequence starts.
	       if (key == 0) {
	           key = 1;
	       }
	       for(int i=0;i<size;){
	    	   // key % M1 keeps the product well inside long range (about 1.5e15 at most), and the
	    	   // mask keeps the state at 32 bits. Each byte is then XORed with bits 20 to 27 of
	    	   // the state, so running encrypt again with the same key restores the input.
	    	   key = ((IA1 * (key % M1)) + IC1)&0xFFFFFFFFL;
	    	   buffer[i++] ^= (byte)( (key>>20)&0xFF);
	       }
	}
	
	
	public static String genRegisterCode(String systemInfo,int platformNum,int carNum,String endDate)
	{
		String code = systemInfo + "**" + platformNum + "**" + carNum  + "**" + endDate;
		byte[] buffer = code.getBytes();
		encrypt(key, buffer, buffer.length);
		return  NetUtil.format(buffer, "", buffer.length);
	}

	public static boolean checkRegisterCode(final String registerCode,int platformNum,int carNum,String endDate)
	{
		String systemInfo = generateSerial();
		// This is an exact string match, so the limits and date passed in must equal the encoded
		// ones character for character.
		if(registerCode.equals(genRegisterCode(systemInfo, platformNum, carNum, endDate)))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 解析注册码成注册对象
	 * @param registerCode
	 * @return
	 * @throws Exception 
	 */
	public static Reg alanyseRegCode(final String registerCode) throws Exception
	{
		String serial = generateSerial();
		byte[] buffer = NetUtil.hexStr2Bytes(registerCode);
		encrypt(key, buffer, buffer.length);
		String data = new String(buffer);
		// The pattern matches a literal "**". If any field contains "**", the split gives more
		// than four parts and the code is rejected.
		String[] str = data.split("[*][*]");
		if(str.length != 4)
		{
			throw new Exception("register code error 1");
		}
		
		// A code whose layout is valid but was made for another serial ends in error 2. A
		// non-numeric limit makes parseInt throw NumberFormatException.
		if(serial.equals(str[0]))
		{
			Reg reg = new Reg();
			reg.setPlatformNum(Integer.parseInt(str[1]));
			reg.setCarNum(Integer.parseInt(str[2]));
			reg.setEndDate(str[3]);
			reg.setRegCode(registerCode);
			return reg;
		}
		else
		{
			throw new Exception("register code error 2");
		}
	}
	

}
