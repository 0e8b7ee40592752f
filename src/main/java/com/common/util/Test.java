/*
 * Binary-search experiments on int arrays that main runs and prints. fun2 looks for the first 0
 * after a run of 1s, and fun3 looks for the last index whose value is at most 1, printing start,
 * mid and end on each pass.
 */
package com.common.util;

public abstract class Test {

	public static void main(String[] args) {

		System.out.println(fun3(new int[] { 1, 1, 1,1, 1, 2, 3 }));

		int[][] a = new int[10][];
		// Rows of a jagged array start as null; only a[1] is given nine ints here.
		a[1] = new int[9];
	}

	public static void fun(int[] a) {
		int min = a[0];
		int start = 0;
		int end = a.length - 1;
		int mid = (start + end) / 2;
		while (start < end) {
			if (min < a[mid]) {
				start = mid;
				min = a[mid];

			} else {
				end = mid;
			}
			mid = (start + end) / 2;

		}

		System.out.println("mid=" + mid);
	}

	public static int fun2(int[] a) {
		int index = 0;
		int start = 0;
		int end = a.length - 1;
		// An array that starts with 0 has its first zero at index 0.
		if (a[start] == 0) {
			return index;
		}
		int mid = (start + end) / 2;
		while (start < end) {
			if (a[mid] == 0) {
				// A 0 just after a 1 marks the boundary; otherwise the search continues in the
				// left half.
				if (a[mid - 1] == 1) {
					return mid;
				} else {
					end = mid;

				}

			} else {
				if (a[mid + 1] == 0) {
					return mid + 1;
				} else {
					start = mid + 1;
				}

			}
			mid = (start + end) / 2;

		}
		index = mid;
		return index;
	}

	// 二分查找，打印每一步的 start/mid/end
	public static int fun3(int[] a) {
		int index = 0;
		int start = 0;
		int end = a.length - 1;
		if (a[start] == 0) {
			return index;
		}
		int mid = (start + end) / 2;
		while (start <= end) {
			System.out.println("1:start="+start+"&mid="+mid+"&end="+end);
			// On {1,1,1,1,1,2,3}, mid goes 3, then 5, then 4, start ends at 5 and end at 4, and
			// the result is 4, the last 1.
			if (a[mid] > 1) {
				end = mid - 1;
			} else {
				start = mid + 1;

			}
			mid = (start + end) / 2;
			System.out.println("2:start="+start+"&mid="+mid+"&end="+end);
		}
		index = mid;
		return index;
	}

}
